/*
 * Calls the home view model's ReadingScreenDataStoreINQueue by hand and records the global
 * readingScreenState after each call, checking that the states come in a fixed order up to CLOSE.
 * Prefs start on book 42, chapter 2, so the loaded verses must all come from that chapter. After
 * CLOSE, changing chapernum and calling again keeps the state at CLOSE but loads different
 * content. Last, the state is set back to SUBSCRIPTIONAPICALL and the online path is run until its
 * background work moves the state on and fills the verse-of-the-day table.
 */
package com.velrovan.bibliatakatifuinswahili

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.home.ReadingScreenDataState
import com.velrovan.bibliatakatifuinswahili.view.home.ReadingScreenDataState.*
import com.velrovan.bibliatakatifuinswahili.view.home.chapernum
import com.velrovan.bibliatakatifuinswahili.view.home.readingScreenState
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reading screen's loading: each call of ReadingScreenDataStoreINQueue runs one step until
 * CLOSE, then only rebuilds the open chapter; online, the server step moves on when its jobs end.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingStateMachineTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, utils.booknum_key to 42, utils.chapternum to 2)).around(composeRule)

    @Test fun oneStepACallUntilCloseThenTheOpenChapterIsRebuilt() = runBlocking {
        val activity = composeRule.activity
        val viewModel = activity.homeViewmodelObj
        val books = ViewModelProvider(activity)[BibleViewModel::class.java]
        val verses = ViewModelProvider(activity)[verse_viewModel::class.java]
        // The list starts with the state before any call, so six calls give the seven entries
        // compared below.
        val steps = mutableListOf(readingScreenState)
        repeat(6) {
            viewModel.ReadingScreenDataStoreINQueue(books, verses, activity, false)
            steps += readingScreenState
        }
        assertEquals(listOf(OTHERS, BOOKLIST, CHAPTERWISETITLE, VERSELIST, SUBSCRIPTIONAPICALL, READINGSCREENDATEUPDATE, CLOSE), steps)
        assertEquals(42, utils.booknum.value)
        // Verses arrive asynchronously, so the test waits up to 15 s for the 21 expected for this
        // chapter before checking where each one comes from.
        composeRule.waitUntil(15_000) { viewModel.readingScreencontent.value.verses.size == 21 }
        assertTrue(viewModel.readingScreencontent.value.verses.all { it.book_num == 42 && it.chapter_num == 2 })

        // Changing chapernum after CLOSE makes the next call rebuild the open chapter from the new
        // value; the different verse count, 18, shows that the rebuild happened.
        chapernum.value = 0
        viewModel.ReadingScreenDataStoreINQueue(books, verses, activity, false)
        assertEquals(CLOSE, readingScreenState)
        composeRule.waitUntil(15_000) { viewModel.readingScreencontent.value.verses.size == 18 }

        // Online, the server step returns at once and its jobs move the state on.
        readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
        // Passing true takes the online path, which returns before its jobs finish.
        viewModel.ReadingScreenDataStoreINQueue(books, verses, activity, true)
        // The main looper is idled inside the wait so that work posted to it can run and advance
        // the state; without this the condition may never become true.
        composeRule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); readingScreenState == READINGSCREENDATEUPDATE }
        // Rows in the verse-of-the-day table show that the server step stored what it fetched.
        assertTrue(bibleDatabase.getInstance(activity).verseofthedaydao().getAlldata().isNotEmpty())
    }
}

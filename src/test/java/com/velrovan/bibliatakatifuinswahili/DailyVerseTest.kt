/*
 * Checks that the home header shows the verse from the last row of the verse-of-the-day table,
 * looked up through the verse and book DAOs. Tapping the last Mstari wa siku node opens that verse
 * with its reference, and Soma sura opens its chapter.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J7: the home header and daily_verse show the latest verse-of-the-day row, which opens its chapter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DailyVerseTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun headerAndDailyVerseShowTheLatestRow() {
        composeRule.waitForText("Mstari wa siku")
        val database = bibleDatabase.getInstance(composeRule.activity)
        // The row is written in the background, so the test polls the table for up to 15 seconds
        // before reading it.
        composeRule.waitUntil(15_000) { database.verseofthedaydao().getAlldata().isNotEmpty() }
        val row = database.verseofthedaydao().getAlldata().last()
        // The row stores book, chapter and verse counting from 1, while these lookups take indexes
        // from 0. So a row of book 1, chapter 3, verse 16 is looked up as 0, 2, 15.
        val verse = database.verseDao().getVerse(row.book_Id!! - 1, row.chapter!! - 1, row.verse!!.toInt() - 1)!!.verse
        val book = database.bookDao().getBookName(row.book_Id!! - 1)
        composeRule.waitForText(verse)

        // Several nodes carry Mstari wa siku, and onLast takes the final one.
        composeRule.onAllNodesWithText("Mstari wa siku").onLast().performClick()
        composeRule.waitForText("$book ${row.chapter}:${row.verse}")
        composeRule.onNodeWithText(verse).assertExists()
        composeRule.onNodeWithText("Soma sura").performClick()
        composeRule.waitForText("$book ${row.chapter}")
    }
}

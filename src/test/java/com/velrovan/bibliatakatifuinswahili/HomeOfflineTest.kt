package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.home.DailyverseJob
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Without the server: tiles follow the stored settings, and the header shows today's verse over
 * the next background of the day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeOfflineTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    private val twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L
    @get:Rule val rules: RuleChain = RuleChain.outerRule(
        PrefsRule(
            "onboarding" to true, "videocatid" to "3", "BibleStoryAppId" to "0",
            "onetimeapicallbannertimestramp" to twoDaysAgo, "bannerimageonetimeshow" to 1
        )
    ).around(composeRule)

    @Test fun storedSettingsGateTilesAndTheHeaderShowsTodaysVerseOverTheNextBackground() {
        composeRule.waitForText("Video")
        composeRule.onNodeWithText("Hadithi za Biblia").assertDoesNotExist()
        composeRule.onNodeWithText("Nukuu").assertDoesNotExist()

        val activity = composeRule.activity
        val database = bibleDatabase.getInstance(activity)
        composeRule.waitUntil(15_000) { database.verseofthedaydao().getAlldata().isNotEmpty() }
        val today = database.verseofthedaydao().getAlldata().single()
        val verse = database.verseDao().getVerse(today.book_Id!! - 1, today.chapter!! - 1, today.verse!!.toInt() - 1)!!
        composeRule.waitForText(verse.verse)
        // A second run on the same day keeps the day's verse.
        DailyverseJob(activity, BibleViewModel(activity.application))
        assertEquals(1, database.verseofthedaydao().getAlldata().size)

        // The third and last background is shown on the new day, not skipped.
        assertEquals(2, utils.sharedHelper.getInt(activity, "bannerimageonetimeshow"))
    }
}

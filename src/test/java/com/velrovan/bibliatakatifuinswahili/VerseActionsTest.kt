/*
 * Opens Mwanzo 1 as a signed-in user, taps verse 3 once and works through its action popup in
 * order. Each outcome is read where it lands: the clipboard, the bookmark, colour and note tables
 * through bibleDatabase's DAOs, the server through Api, and the chooser intent that Robolectric
 * records. Later steps need earlier ones: the bookmark and the note are removed only after they
 * are set. The verse is never tapped again, so every action is reached from the popup that the
 * first tap opened.
 */
package com.velrovan.bibliatakatifuinswahili

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J6: the actions of a tapped verse (Mwanzo 1:3, stored as 0, 0, 2) for a signed-in user: copy,
 * the bookmark toggle, the highlight rule (set, change, same colour clears), a note added and
 * deleted, share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VerseActionsTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    /**
     * user_id 101 is the same user that serverHad asks the server about.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu", "user_id" to "101")).around(composeRule)

    private val database get() = bibleDatabase.getInstance(composeRule.activity)

    /** Removes the user's row of this type for the verse from the server: true when it was there. */
    private fun serverHad(type: String) =
        Api.liveserverolybible().deleteData("101", type, "0", "0", "0", "2").execute().body()!!.result == "1"

    /**
     * Each message comes with a "Sawa" button, which is tapped to close it before the next action
     * is looked for.
     */
    private fun tapAndClose(action: String, message: String) {
        composeRule.onNodeWithText(action).performClick()
        composeRule.waitForText(message)
        composeRule.onNodeWithText("Sawa").performClick()
    }

    @Test fun verseActionsCopyBookmarkHighlightNoteAndShare() {
        composeRule.openChapter("Agano la Kale", "Mwanzo", "1")
        composeRule.waitForPart("Iwe nuru")
        composeRule.onNode(hasText("Iwe nuru", substring = true)).performClick()
        composeRule.waitForText("Nakili")

        tapAndClose("Nakili", "Maandishi yamenakiliwa")
        val clipboard = composeRule.activity.getSystemService(ClipboardManager::class.java)
        // Copy writes the reference as "Mwanzo 1 : 3", with spaces around the colon, unlike the
        // share text checked at the end.
        assertEquals("Mwanzo 1 : 3\n\nMungu akasema, Iwe nuru; ikawa nuru.", clipboard!!.primaryClip!!.getItemAt(0).text)

        tapAndClose("Alamisho", "Alamisho limewekwa")
        assertEquals(1, database.bookmarkDao().count(0, 0, 2))
        // Polls for up to 15 s until the server has a type "2" row for the verse. The successful
        // call also deletes that row, so the server holds none when the bookmark is removed next.
        composeRule.waitUntil(15_000) { serverHad("2") }
        tapAndClose("Alamisho", "Ondoa kwenye alamisho")
        assertEquals(0, database.bookmarkDao().count(0, 0, 2))

        composeRule.onNodeWithContentDescription("#f7e27c").performClick()
        assertEquals("#f7e27c", database.versecolorDao().color(0, 0, 2))
        composeRule.mainClock.advanceTimeBy(1000)
        composeRule.onNodeWithContentDescription("#a8e6a1").performClick()
        assertEquals("#a8e6a1", database.versecolorDao().color(0, 0, 2))
        composeRule.mainClock.advanceTimeBy(1000)
        // Tapping the colour that is already set clears it, so the row reads null rather than that
        // colour again.
        composeRule.onNodeWithContentDescription("#a8e6a1").performClick()
        assertNull(database.versecolorDao().color(0, 0, 2))

        composeRule.onNodeWithText("Maelezo").performClick()
        composeRule.waitForText("Mwanzo 1:3")
        composeRule.onNode(hasText("Andika maelezo yako")).performTextInput("Nuru ya kwanza")
        tapAndClose("Hifadhi", "Dokezo limehifadhiwa")
        assertEquals("Nuru ya kwanza", database.noteDao().note(0, 0, 2))
        composeRule.onNodeWithText("Maelezo").performClick()
        // Reopening the note shows the saved text, and that saved note is what "Futa" then
        // deletes.
        composeRule.waitForText("Nuru ya kwanza")
        tapAndClose("Futa", "Dokezo limefutwa")
        assertNull(database.noteDao().note(0, 0, 2))

        // Scrolls the popup's action list, the scrollable node holding "Nakili", to item 7 so that
        // "Shiriki" is on screen to be tapped.
        composeRule.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Nakili"))).performScrollToIndex(7)
        composeRule.onNodeWithText("Shiriki").performClick()
        composeRule.waitForIdle()
        // Share starts a chooser whose EXTRA_INTENT is the intent to share. Its text has the
        // reference without spaces around the colon.
        val chooser = shadowOf(composeRule.activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Mwanzo 1:3\n\nMungu akasema, Iwe nuru; ikawa nuru.", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}

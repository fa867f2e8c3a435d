/*
 * Opens Mwanzo 1, taps verse 1 and scrolls its popup to the verse picture action, then checks the
 * editor. The drawn text is the verse, a blank line and the reference, and it stays the same after
 * background 2 is chosen. Saving must show its toast, and sharing must start an activity with
 * ACTION_CHOOSER.
 */
package com.velrovan.bibliatakatifuinswahili

import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19: the verse image editor, as the reading screen's verse popup opens it: pick a background, save, share. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VerseImageTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    @Test fun theFirstVerseIsDrawnOnTheChosenBackgroundThenSavedAndShared() {
        composeRule.openChapter("Agano la Kale", "Mwanzo", "1")
        composeRule.waitForPart("aliziumba mbingu")
        composeRule.onNode(hasText("aliziumba mbingu", substring = true)).performClick()
        composeRule.waitForText("Nakili")
        // Item 6 of the popup's scrolling list is brought on screen so that "Picha ya mstari" can
        // be tapped.
        composeRule.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Nakili"))).performScrollToIndex(6)
        composeRule.onNodeWithText("Picha ya mstari").performClick()
        composeRule.waitForText("Hapo mwanzo Mungu aliziumba mbingu na nchi.\n\nMwanzo 1:1")
        composeRule.waitForDescription("Chagua picha ya nyuma 2")
        composeRule.onNodeWithContentDescription("Chagua picha ya nyuma 2").performClick()
        composeRule.waitForText("Hifadhi")
        // Choosing a background leaves the drawn text as it was.
        composeRule.onNodeWithText("Hapo mwanzo Mungu aliziumba mbingu na nchi.\n\nMwanzo 1:1").assertExists()
        composeRule.onNodeWithText("Hifadhi").performClick()
        composeRule.waitForToast("Picha imehifadhiwa")
        composeRule.onNodeWithText("Shiriki").performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it. The poll allows up to 15 s for the share to start.
        composeRule.waitUntil(15_000) { shadowOf(composeRule.activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(composeRule.activity).nextStartedActivity.action)
    }
}

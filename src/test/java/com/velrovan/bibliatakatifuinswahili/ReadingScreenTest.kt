/*
 * Starts on the menu home with onboarding done and opens chapter 1 of "Mwanzo" through the test
 * helpers. It then checks each way out of a chapter: the next-chapter arrow, the chapter title
 * that leads to the book list, and the drawer. Every step waits for text rather than asserting at
 * once, because content appears only after the click has been handled.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J5: a chapter shows its verses; the arrows and the book list open other chapters, the drawer other modules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReadingScreenTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    @Test fun chapterShowsItsVersesAndTheArrowsBookListAndDrawerLeadOn() {
        composeRule.openChapter("Agano la Kale", "Mwanzo", "1")
        composeRule.waitForPart("Mungu akasema, Iwe nuru; ikawa nuru.")
        composeRule.onNodeWithText("Uumbaji").assertExists()

        composeRule.onNodeWithContentDescription("Sura inayofuata").performClick()
        composeRule.waitForText("Mwanzo 2")
        composeRule.waitForPart("Basi mbingu na nchi zikamalizika")

        // Tapping the chapter title opens the book list, where the testament, the book and chapter
        // "5" are chosen in turn.
        composeRule.onNodeWithText("Mwanzo 2").performClick()
        composeRule.waitForText("Agano Jipya")
        composeRule.onNodeWithText("Agano Jipya").performClick()
        composeRule.waitForText("Mathayo")
        composeRule.onNodeWithText("Mathayo").performClick()
        composeRule.waitForText("Mathayo - Sura")
        composeRule.onNodeWithText("5").performClick()
        composeRule.waitForText("Mathayo 5")
        composeRule.waitForPart("Heri walio maskini wa roho")

        // A fresh run has saved nothing, so the library page shows its empty message.
        composeRule.onNodeWithContentDescription("Menyu").performClick()
        composeRule.waitForText("Maktaba yangu")
        composeRule.onNodeWithText("Maktaba yangu").performClick()
        composeRule.waitForText("Hakuna kitu bado.")
    }
}

/*
 * Starts on the classic menu through the HOMESCREEN preference, taps the Agano Jipya tile and then
 * Mathayo, and checks that the chapter list header and a chapter number appear.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J3: the classic menu's New Testament tile lists its books, and a book lists its chapters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ClassicMenuTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    @Test fun newTestamentTileListsBooksAndABookItsChapters() {
        composeRule.waitForText("Agano Jipya")
        composeRule.onNodeWithText("Agano Jipya").performClick()
        composeRule.waitForText("Mathayo")
        // Mathayo can only be tapped after the book list has appeared, so the test waits for it
        // first.
        composeRule.onNodeWithText("Mathayo").performClick()
        composeRule.waitForText("Mathayo - Sura")
        composeRule.onNodeWithText("12").assertExists()
    }
}

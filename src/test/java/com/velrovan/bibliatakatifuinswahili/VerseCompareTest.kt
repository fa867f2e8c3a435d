/*
 * Opens Mwanzo 1 with onboarding done, taps verse 3 and opens compare from its popup. It then
 * checks that the Swahili text and the King James Version heading and text are all in the compose
 * tree.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J10: compare shows the tapped verse in each bundled translation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VerseCompareTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    @Test fun compareShowsTheVerseInEachTranslation() {
        composeRule.openChapter("Agano la Kale", "Mwanzo", "1")
        composeRule.waitForPart("Iwe nuru")
        // A substring match is used because the verse node holds more than this phrase.
        composeRule.onNode(hasText("Iwe nuru", substring = true)).performClick()
        composeRule.waitForText("Linganisha")
        composeRule.onNodeWithText("Linganisha").performClick()
        composeRule.waitForText("Mwanzo 1:3")
        // assertExists, not assertIsDisplayed, so these checks pass even when a translation lies
        // outside the visible area.
        composeRule.onNodeWithText("Mungu akasema, Iwe nuru; ikawa nuru.").assertExists()
        composeRule.onNodeWithText("King James Version (English)").assertExists()
        composeRule.onNodeWithText("And God said, Let there be light: and there was light.").assertExists()
    }
}

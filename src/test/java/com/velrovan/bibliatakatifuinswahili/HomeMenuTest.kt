/*
 * With the server on, waits for the Video tile and then opens Agano la Kale, Mwanzo and its
 * chapter list.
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

/** J2: the home menu shows the modules the server turns on, and a testament tile opens its books. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeMenuTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun serverTurnsOnModulesAndTheOldTestamentTileOpensItsBooksAndChapters() {
        // The Video tile is waited for first; it appears once the server has turned its module on.
        composeRule.waitForText("Video")
        composeRule.onNodeWithText("Agano la Kale").performClick()
        composeRule.waitForText("Mwanzo")
        composeRule.onNodeWithText("Mwanzo").performClick()
        composeRule.waitForText("Mwanzo - Sura")
        // Chapter 12 must be listed for Mwanzo.
        composeRule.onNodeWithText("12").assertExists()
    }
}

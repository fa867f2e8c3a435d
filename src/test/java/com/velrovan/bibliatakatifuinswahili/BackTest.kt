/*
 * Drives MainActivity under Robolectric on a fixed 411 by 891 dp screen. It opens the book sheet
 * from the Agano la Kale tile, then presses back twice. The first back must only close the sheet,
 * and the second must raise the Funga programu? prompt. Confirming that prompt must leave the
 * activity finishing.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J4: back closes the book sheet first, then asks before closing the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BackTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    /**
     * PrefsRule is the outer rule, so the preference it seeds is in place before the compose rule
     * launches the activity.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun backClosesTheSheetThenAsksToCloseTheApp() {
        composeRule.waitForText("Agano la Kale")
        composeRule.onNodeWithText("Agano la Kale").performClick()
        composeRule.waitForText("Mwanzo")
        composeRule.back()
        composeRule.waitForNoText("Mwanzo")
        composeRule.back()
        composeRule.waitForText("Funga programu?")
        composeRule.onNodeWithText("Ndiyo").performClick()
        assertTrue(composeRule.activity.isFinishing)
    }
}

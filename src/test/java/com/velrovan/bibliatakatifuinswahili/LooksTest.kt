/*
 * Starts on themesixhomeScreen with a non-default theme, font and text size, then uses the
 * settings sheet to change the colour, change the font and reset. Each test reads the stored
 * preferences through utils.sharedHelper afterwards. The colour and reset tests also check the
 * window's status bar colour. openSetting waits for Mwanzo so the home screen is up before the
 * settings button is tapped.
 */
package com.velrovan.bibliatakatifuinswahili

import android.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J33: the theme colour, the reading font and the reset to the app's defaults, from the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LooksTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "HOMESCREEN" to "themesixhomeScreen", utils.theme to "#3B7A57", utils.fontis to "Athelas", "textsize" to "30.0"))
        .around(composeRule)

    private fun pref(key: String) = utils.sharedHelper.getString(ApplicationProvider.getApplicationContext(), key)

    private fun openSetting(title: String) {
        composeRule.waitForText("Mwanzo")
        composeRule.onNodeWithContentDescription("Mipangilio").performClick()
        composeRule.waitForText(title)
        composeRule.onNodeWithText(title).performClick()
    }

    @Test fun chosenColourIsStoredAndTheStatusBarFollowsIt() {
        openSetting("Colors")
        composeRule.waitForIdle()
        // The swatch is found by its colour code, used as its content description.
        composeRule.onNodeWithContentDescription("#AA47BA").performClick()
        composeRule.waitForIdle()
        assertEquals("#AA47BA", pref(utils.theme))
        assertEquals(Color.parseColor("#AA47BA"), composeRule.activity.window.statusBarColor)
    }

    @Test fun chosenFontIsStored() {
        openSetting("Font Settings")
        composeRule.waitForText("OpenSans")
        composeRule.onNodeWithText("OpenSans").performClick()
        composeRule.waitForIdle()
        assertEquals("OpenSans", pref(utils.fontis))
    }

    @Test fun resetRestoresTheDefaultsOfThisTheme() {
        // dark is set to true before the reset, so finding it false afterwards shows that the
        // reset wrote it.
        utils.sharedHelper.putBoolean(ApplicationProvider.getApplicationContext(), utils.dark, true)
        openSetting("Reset")
        // Matching the text together with a click action picks the button and not other nodes with
        // the same text.
        val button = hasText("Weka upya") and hasClickAction()
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNode(button).performClick()
        // The status bar is set last, once the reset is done.
        composeRule.waitUntil(5_000) { composeRule.activity.window.statusBarColor == Color.parseColor("#043153") }
        assertFalse(utils.sharedHelper.getBoolean(ApplicationProvider.getApplicationContext(), utils.dark))
        assertEquals("#043153", pref(utils.theme))
        assertEquals("euphemia", pref(utils.fontis))
        // These are the reset's defaults; textsize, for one, goes from the seeded 30.0 to 18.
        assertEquals("0.5", pref("font_space"))
        assertEquals("25.0", pref("letterspace"))
        assertEquals("18", pref("textsize"))
    }
}

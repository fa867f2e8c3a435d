/*
 * Starts on the theme-six home with a stored theme colour and opens the settings list through its
 * "Mipangilio" content description. Tapping "Night Mode" must store the dark flag and turn the
 * status bar black. The bell has no text to find it by, so it is located by position next to the
 * "Settings" title and clicked, which must lead to a notification row served by ServerRule.
 */
package com.velrovan.bibliatakatifuinswahili

import android.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J32: the theme-six home opens the settings list, whose night mode switch is stored and whose bell opens the notification history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreenTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "HOMESCREEN" to "themesixhomeScreen", utils.theme to "#3B7A57"))
        .around(composeRule)

    @Test fun settingsListShowsTheMenuAndSwitchesNightMode() {
        composeRule.waitForText("Mwanzo")
        composeRule.onNodeWithContentDescription("Mipangilio").performClick()
        composeRule.waitForText("Night Mode")
        composeRule.onNodeWithText("User Account").assertExists()
        composeRule.onNodeWithText("Night Mode").performClick()
        composeRule.waitForIdle()
        assertTrue(utils.sharedHelper.getBoolean(ApplicationProvider.getApplicationContext(), utils.dark))
        // Reading window.statusBarColor checks that the night mode switch is applied to the
        // window, not only stored.
        assertEquals(Color.BLACK, composeRule.activity.window.statusBarColor)

        // The bell, right of the title, opens the server's notification history.
        val title = composeRule.onNodeWithText("Settings").fetchSemanticsNode().boundsInRoot
        // Collects every clickable node; the bell is then chosen among them by its bounds.
        val buttons = composeRule.onAllNodes(hasClickAction())
        // Takes the first clickable node whose left edge is at or right of the title's right edge
        // and whose top is above the title's bottom, so the collection's order decides when
        // several nodes qualify.
        buttons[buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.left >= title.right && it.boundsInRoot.top < title.bottom }].performClick()
        composeRule.waitForText("Heri ya Pasaka")
    }
}

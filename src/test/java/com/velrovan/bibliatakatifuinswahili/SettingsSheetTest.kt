package com.velrovan.bibliatakatifuinswahili

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J31: the reading screen's settings icon opens the sheet, whose ids lead where coded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsSheetTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, utils.theme to "#3B7A57"))
        .around(composeRule)
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun openSheet(first: String) {
        composeRule.onNodeWithContentDescription("Mipangilio").performClick()
        composeRule.waitForText(first)
    }

    @Test fun sheetItemsActAsCoded() {
        composeRule.waitForText("Biblia")
        composeRule.onNodeWithText("Biblia").performClick()
        // The home grid opens the reading screen after a short delay of the app's clock.
        composeRule.mainClock.advanceTimeBy(1000)
        composeRule.waitForText("Mwanzo 1")
        openSheet("Hali ya usiku")
        composeRule.onNodeWithText("Hali ya usiku").performClick()
        composeRule.waitForIdle()
        assertTrue(utils.sharedHelper.getBoolean(context, utils.dark))

        // Reset: day mode and this theme's default colour.
        composeRule.onNodeWithText("Weka upya").performClick()
        composeRule.waitForIdle()
        assertEquals(false, utils.sharedHelper.getBoolean(context, utils.dark))
        assertEquals("#043153", utils.sharedHelper.getString(context, utils.theme))

        composeRule.onNodeWithText("Mandhari").performClick()
        composeRule.onNodeWithContentDescription("#90265E").performClick()
        assertEquals("#90265E", utils.sharedHelper.getString(context, utils.theme))
        composeRule.onNodeWithText("Sawa").performClick()

        // The font entry closes the sheet before its dialog opens.
        composeRule.onNodeWithText("Mipangilio ya herufi").performClick()
        composeRule.waitForText("Aina ya herufi")
        composeRule.onNodeWithText("Funga").performClick()

        openSheet("Wasifu")
        composeRule.onNodeWithText("Wasifu").performClick()
        composeRule.waitForText("Ingia kwa Facebook")
        composeRule.back()
        // Back from an item's page shows the chapter without the sheet, and one tap opens it.
        composeRule.waitForText("Mwanzo 1")
        assertTrue(composeRule.onAllNodesWithText("Badilisha mandhari").fetchSemanticsNodes().isEmpty())
        openSheet("Badilisha mandhari")
        // With no app for web links, More apps leaves the app running.
        shadowOf(context).checkActivities(true)
        composeRule.onNodeWithText("Programu zaidi").performClick()
        composeRule.waitForIdle()

        composeRule.onNodeWithText("Badilisha mandhari").performClick()
        composeRule.waitForText("Menyu ya kawaida")
        composeRule.onNodeWithText("Menyu ya kawaida").performClick()
        composeRule.waitForText("Agano Jipya")
        assertEquals(Screen.menu.route, utils.sharedHelper.getString(context, "HOMESCREEN"))
    }
}

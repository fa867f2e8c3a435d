package com.velrovan.bibliatakatifuinswahili

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.navigation.MenuDestination
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.fontSpacing
import com.velrovan.bibliatakatifuinswahili.view.home.lineheight
import com.velrovan.bibliatakatifuinswahili.view.home.share_pref_valueis
import com.velrovan.bibliatakatifuinswahili.view.home.sliderPosition
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.loginscreen
import com.velrovan.bibliatakatifuinswahili.view.settingButtonSheet
import com.velrovan.bibliatakatifuinswahili.view.themeschange
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J31: the settings sheet's ids, on the sheet as the reading screen shows it (here on a route of
 * its own, with the app's routes it leads to).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsSheetTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, utils.theme to "#3B7A57"))
        .around(composeRule)
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test fun sheetItemsActAsCoded() {
        composeRule.waitForText("Kengele")
        val activity = composeRule.activity
        composeRule.activity.setContent {
            val navController = rememberNavController()
            NavHost(navController, "sheet") {
                composable("sheet") {
                    settingButtonSheet(
                        activity, remember { mutableStateOf(FontFamily.Default) }, sliderPosition, fontSpacing, lineheight,
                        darkmode, theme, navController, share_pref_valueis, remember { mutableStateOf(0) }, true, {},
                        { activity.homeViewmodelObj.LoadSettingMenu(activity) }, activity.homeViewmodelObj.iconsSetting, {}, false
                    )
                }
                composable(Screen.themeschange.route) { themeschange(activity, navController) }
                composable(Screen.menu.route) { MenuDestination(navController, activity)(this, it) }
                composable(Screen.loginscreen.route) { loginscreen(activity, navController) }
            }
        }
        composeRule.waitForText("Hali ya usiku")
        composeRule.onNodeWithText("Hali ya usiku").performClick()
        composeRule.waitForIdle()
        assertTrue(utils.sharedHelper.getBoolean(context, utils.dark))

        // Reset: day mode and this theme's default colour.
        composeRule.onNodeWithText("Weka upya").performClick()
        composeRule.waitForIdle()
        assertEquals(false, utils.sharedHelper.getBoolean(context, utils.dark))
        assertEquals("#043153", utils.sharedHelper.getString(context, utils.theme))

        composeRule.onNodeWithText("Mipangilio ya herufi").performClick()
        composeRule.waitForText("Aina ya herufi")
        composeRule.onNodeWithText("Funga").performClick()

        composeRule.onNodeWithText("Wasifu").performClick()
        composeRule.waitForText("Ingia kwa Facebook")
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        composeRule.waitForText("Badilisha mandhari")

        composeRule.onNodeWithText("Badilisha mandhari").performClick()
        composeRule.waitForText("Menyu ya kawaida")
        composeRule.onNodeWithText("Menyu ya kawaida").performClick()
        composeRule.waitForText("Agano Jipya")
        assertEquals(Screen.menu.route, utils.sharedHelper.getString(context, "HOMESCREEN"))
    }
}

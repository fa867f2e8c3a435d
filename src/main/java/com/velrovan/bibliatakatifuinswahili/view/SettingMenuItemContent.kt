/*
 * Builds one settings menu row per list index by handing the item at that index to
 * SettingMenuScreen, along with the shared activity, navigation controller, theme state and login
 * flag. The alarm action is remembered keyed on its state object, so it is reused across
 * recompositions until that object changes. The app-activity action is created anew on each
 * composition. The checkbox value is read from shared preferences on every composition and falls
 * back to an empty string when null.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity

class SettingMenuItemContent(
    private val items: MutableList<SettingMenuHandler>,
    private val mainActivity: MainActivity,
    private val navHostController: NavHostController,
    private val reuestAlarmPermission: MutableState<Boolean>,
    private val isDark: MutableState<Boolean>,
    private val themeColor: Color,
    private val themeStatusbar: MutableState<Int>,
    private val isUserLoggedIn: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, itemIndex: Int) {
        SettingMenuScreen(
            settingMenuHandler = items[itemIndex],
            mainActivity = mainActivity,
            navHostController = navHostController,
            onRequestAlarmPermission = remember(reuestAlarmPermission) {
                RequestAlarmPermissionAction(reuestAlarmPermission)
            },
            dark = isDark,
            selectedColor = themeColor,
            onOpenAppActivity = OpenAppActivityAction(mainActivity),
            selectedCheckboxColor = utils.sharedHelper.getString(mainActivity, "APPACTIVITY_ENABLE") ?: "",
            isStatusBarChanged = themeStatusbar,
            isUserLoggedIn = isUserLoggedIn
        )
    }
}

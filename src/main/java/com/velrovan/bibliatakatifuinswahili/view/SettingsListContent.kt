/*
 * Adds the settings screen rows to a lazy list in call order: a header, one row per
 * settingFeatureList entry, an Account section only for signed-in users, and a closing software
 * version row. The theme state, colour and status bar state are passed down to the row
 * composables. The two dialog states reach the row composables only through the click handler
 * built for each account menu entry.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen

fun LazyListScope.SettingsListContent(
    isUserLoggedIn: Boolean,
    isDark: MutableState<Boolean>,
    themeColor: Color,
    userName: String,
    userMailId: String,
    profileImageUrl: String,
    mainActivity: MainActivity,
    navHostController: NavHostController,
    reuestAlarmPermission: MutableState<Boolean>,
    themeStatusbar: MutableState<Int>,
    openLogOutDialog: MutableState<Boolean>,
    openDelete: MutableState<Boolean>
) {
    // The header row comes first whether or not the user is signed in, and it receives the login
    // flag along with the profile fields.
    item {
        SettingsHeaderItem(
            isUserLoggedIn = isUserLoggedIn,
            colorScheme = isDark,
            bgColor = themeColor,
            name = userName,
            mailId = userMailId,
            profileImgUrl = profileImageUrl
        )
    }

    // Each feature entry becomes one row and shares the same theme, permission and status bar
    // state.
    items(settingFeatureList){ item ->
        SettingItemContent(
            item = item ,
            mainActivity = mainActivity,
            navHostController = navHostController,
            reuestAlarmPermission = reuestAlarmPermission ,
            colorScheme = isDark,
            bgColor = themeColor,
            currentThemeStatusbar = themeStatusbar,
            isLoggedIn = isUserLoggedIn
        )
    }

    // Account section is only shown to signed-in users
    if(isUserLoggedIn){
        // This list is rebuilt every time the lambda runs. The ids 101 and 102 tell the two action
        // rows apart, and the heading entry sets no id.
        val menuArray = listOf(
            SettingMenuHandler(
                titleName = "Account",
                isHeading = true
            ),
            SettingMenuHandler(
                menuId = 101,
                iconId = R.drawable.loginicon,
                titleName = "Logout"
            ),
            SettingMenuHandler(
                menuId = 102,
                iconId = R.drawable.alarm_deleteicon,
                titleName = "Delete Account",
                link = Screen.settingMenuprivacyandterms.route
            )
        )
        // These are three rows: one heading and two actions, each inside a Column padded
        // horizontally by 10dp.
        items(menuArray) { item ->

            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Heading rows get no click handler. Only non-heading entries are wired through
                // SettingMenuItemClick.
                if (item.isHeading) {
                    // Because isDark.value is read during composition, a theme change recomposes
                    // this row.
                    Heading(
                        name = item.titleName,
                        colorScheme = isDark.value
                    )
                } else {
                    // The click handler built for this item receives both dialog states.
                    MenuCompoent(
                        onclickEvent = SettingMenuItemClick(item, openLogOutDialog, openDelete),
                        menuItem = item,
                        colorScheme = isDark.value,
                        bgColor = themeColor
                    )
                }
            }
        }
    }

    // The version row is always last and follows the Account section whenever that section is
    // shown.
    item {
        SoftwareVersion()
    }
}

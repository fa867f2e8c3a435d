/*
 * Fills the shared settingFeatureList with the settings screen's menu entries and then clears a
 * loading flag. Entries built with isBanner = true act as section headers, and the entries after
 * each one belong to that section. The other entries carry an id, an optional vector icon or
 * drawable, a title, and either a navigation route or the toggle flag. Each call appends every
 * entry again, so calling it twice without clearing the list leaves duplicate entries.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.MutableState

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen

/**
 * isUserLoggedIn only affects the User Account entry, which shows a banner ad when the user is
 * logged out. mainActivity supplies the localized Subscription, App Activity and Donation titles,
 * and settingMenuLoader is the flag that is reset at the end.
 */
fun loadSettingMenu(isUserLoggedIn: Boolean, mainActivity: MainActivity, settingMenuLoader: MutableState<Boolean>) {
    // List order is display order, but the ids do not follow it (1, 14, 3, 5, 4, 8, ...), so code
    // should find an item by its id, not by its position. FAQ and Talk to Support share one route.
    // Feedback's route is the feedback route, then "/", then the new-settings-screen route. More
    // apps has no route. About Us uses a vector icon and no drawable.
    settingFeatureList.addAll(
        listOf(

            SettingMenuHandler(title = "Bible", isBanner = true),
            SettingMenuHandler(
                1,
                null,
                title = "User Account",
                navigateTo = Screen.loginscreen.route,
                showBannerAd = !isUserLoggedIn,
                navigationIcon = R.drawable.n_login_icon,
            ),

            SettingMenuHandler(
                14,
                null,
                title = mainActivity.resources.getString(R.string.subscription),
                navigateTo = Screen.subscription.route,
                navigationIcon = R.drawable.subscriptionmenu,
            ),

            SettingMenuHandler(title = "App Setting", isBanner = true),
            SettingMenuHandler(3, null, title = "Colors", navigateTo = Screen.themeColorSelectScreen.route, navigationIcon = R.drawable.n_themecolor),
            // Toggle entries: the fifth argument marks the item as a switch
            SettingMenuHandler(5, null, R.drawable.n_nightmode, "Night Mode", true),
            SettingMenuHandler(4, null, title = "Font Settings", navigateTo = Screen.fontDecorationScreen.route, navigationIcon = R.drawable.n_fontsetting),
            SettingMenuHandler(8, null, title = "Reset", navigationIcon = R.drawable.n_reset, navigateTo = Screen.resetScreen.route),
            SettingMenuHandler(title = "General", isBanner = true),
            SettingMenuHandler(19, null, R.drawable.auto_scroll, "Auto Scroll", true),
            SettingMenuHandler(6, null, R.drawable.n_dailyverse_setting, "Daily Verse", true),
            SettingMenuHandler(7, null, title = "Notification", navigateTo = Screen.notificationScreen.route, navigationIcon = R.drawable.n_notification),
            SettingMenuHandler(17, null, title = mainActivity.resources.getString(R.string.App_Activity), navigateTo = Screen.AppActivity.route, navigationIcon = R.drawable.app_activity_logo),
            SettingMenuHandler(18, null, title = mainActivity.resources.getString(R.string.donation), navigateTo = Screen.Donation.route, navigationIcon = R.drawable.donationmenu),
            SettingMenuHandler(title = "More info", isBanner = true),
            SettingMenuHandler(11, Icons.Outlined.Info, title = "About Us", navigateTo = Screen.AboutUs.route, navigationIcon = null),
            SettingMenuHandler(15, null, title = "FAQ", navigateTo = Screen.talktosupport.route, navigationIcon = R.drawable.faq_setting_menu),
            SettingMenuHandler(9, null, title = "Feedback", navigateTo = "${Screen.feedback.route}/${Screen.newSettingScreen.route}", navigationIcon = R.drawable.n_feedback),
            SettingMenuHandler(10, null, title = "Rate Us", navigateTo = Screen.rateusscreen.route, navigationIcon = R.drawable.n_rateus),
            SettingMenuHandler(title = "Terms and Support", isBanner = true),
            SettingMenuHandler(12, null, title = "Talk to Support", navigateTo = Screen.talktosupport.route, navigationIcon = R.drawable.n_talktosupport),
            SettingMenuHandler(13, null, title = "Legal", navigateTo = Screen.settingMenuprivacyandterms.route, navigationIcon = R.drawable.legal_setting),
            SettingMenuHandler(16, null, title = "More apps", navigateTo = null, navigationIcon = R.drawable.n_more_app_icon))
        )
    // The flag is cleared only after addAll returns, so anything watching it sees the full list
    // once it turns false.
    settingMenuLoader.value = false
}

/*
 * The daily reminder settings screen: three switches and a time row read their start values from
 * sharedHelper into remembered states, and taps change those states through the toggle actions.
 * Turning the reminder on passes through one `toggle` lambda that checks the notification
 * permission first and exact alarms second. A missing notification permission raises the shared
 * `permisstionask` flag. Missing exact-alarm access raises the local `reuestAlarmPermission` flag,
 * which `alarmPermissionDialog` shows as a dialog over the screen. Only when both are granted does
 * `NotificationToggle` apply the change.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.graphics.Color.parseColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.permisstionask
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.alarmTimeText
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.isPostNotificationpermissionEnabledHome
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.sharedHelper

/**
 * The daily verse reminder: on or off, its sound, and its time. Switching it on asks first for
 * the notification permission, then for exact alarms, as the settings sheet does.
 */
@Composable
fun notificationScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Raised by `toggle` when exact alarms cannot be scheduled; `alarmPermissionDialog` at the end
    // of this function shows while it is true.
    val reuestAlarmPermission = remember { mutableStateOf(false) }
    // The stored flag records "off", so the state is its negation: a stored true starts the switch
    // off.
    val notificationOn = remember { mutableStateOf(!sharedHelper.getBoolean(mainActivity, "Notification_Off_Object")) }
    val soundOn = remember { mutableStateOf(!sharedHelper.getBoolean(mainActivity, "Notification_Custome_Sound_off")) }
    // An unset hour reads as 8, as in the reminder popup.
    val houre = remember { mutableStateOf(sharedHelper.getInt(mainActivity, utils.hour).let { if (it == 0) 8 else it }) }
    val minites = remember { mutableStateOf(sharedHelper.getInt(mainActivity, utils.minities)) }
    // Passed with the hour and minute to `NotfiicationTime`, which receives all three states.
    val timstramp = remember { mutableStateOf(sharedHelper.getLong(mainActivity, utils.aleramTime)) }
    // `parseColor` throws `IllegalArgumentException` if `theme.value` is not a colour string
    // Android can parse.
    val themeColor = Color(parseColor(theme.value))
    val dark = darkmode.value
    // Turning on with no notification permission only raises `permisstionask`, and
    // `notificationOn` stays false until a later toggle succeeds. Turning off skips both checks
    // and goes straight to `NotificationToggle`.
    val toggle = { on: Boolean ->
        if (on && !isPostNotificationpermissionEnabledHome(mainActivity)) permisstionask.value = true
        else if (on && !canExactAlarmsBeScheduled(mainActivity)) reuestAlarmPermission.value = true
        else NotificationToggle(notificationOn, mainActivity)(on)
    }
    val switchColors = SwitchDefaults.colors(checkedThumbColor = themeColor)
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(R.string.notification)) { ThemeschangeBackIcon(navController) } },
        backgroundColor = if (dark) Color.Black else Color.White
    ) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 10.dp)) {
            // The row flips the current value through the same `toggle`, so a row tap gets the
            // same permission checks as the switch.
            MenuCompoent({ toggle(!notificationOn.value) }, SettingMenuHandler(ImageId = R.drawable.ic_notification, titleName = mainActivity.getString(R.string.daily_verse)), dark, themeColor) {
                Switch(notificationOn.value, toggle, colors = switchColors)
            }
            // The sound and time rows exist only while the reminder is on.
            if (notificationOn.value) {
                val soundToggle = NotificationSoundToggle(soundOn, mainActivity)
                MenuCompoent({ soundToggle(!soundOn.value) }, SettingMenuHandler(ImageId = R.drawable.ic_notification, titleName = mainActivity.getString(R.string.notification_sound)), dark, themeColor) {
                    Switch(soundOn.value, soundToggle, colors = switchColors)
                }
                MenuCompoent({ NotfiicationTime(mainActivity, houre, minites, timstramp) }, SettingMenuHandler(ImageId = R.drawable.alarmclock, titleName = mainActivity.getString(R.string.reminder_time)), dark, themeColor) {
                    Text(alarmTimeText(houre.value, minites.value), color = if (dark) Color.White else themeColor)
                }
            }
        }
    }
    alarmPermissionDialog(mainActivity, reuestAlarmPermission, themeColor)
}

/** The exact-alarm prompt, as a dialog while reuestAlarmPermission is raised. */
@Composable
fun alarmPermissionDialog(mainActivity: MainActivity, reuestAlarmPermission: MutableState<Boolean>, themeColor: Color) {
    // Nothing is composed while the flag is false, so the dialog appears and disappears with it.
    if (reuestAlarmPermission.value) {
        // A dismiss action built on the flag serves the outside tap, and another is built for the
        // first argument of `alarmPermission`.
        Dialog(onDismissRequest = DismissAlarmPermissionAction(reuestAlarmPermission)) {
            alarmPermission(
                DismissAlarmPermissionAction(reuestAlarmPermission),
                OpenAlarmPermissionSettingsAction(mainActivity, reuestAlarmPermission),
                themeColor, mainActivity, Modifier
            )
        }
    }
}

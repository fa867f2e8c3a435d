/*
 * Tests the daily-verse reminder settings under Robolectric. Each test first sets the exact-alarm
 * permission through ShadowAlarmManager. Two tests reach the reminder screen through
 * openNotificationScreen. With exact alarms allowed, the switch turns the stored
 * Notification_Off_Object flag to false, the chosen time is scheduled on AlarmManager and saved,
 * and firing the alarm posts one notification. With exact alarms refused, a permission dialog
 * appears and cancelling keeps the flag true. The third test reaches the reminder popup from the
 * drawer and checks that its warning opens the system page that allows exact alarms.
 */
package com.velrovan.bibliatakatifuinswahili

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.view.utils
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** J34: the daily verse reminder is switched on, timed, scheduled and posted; without exact alarms it asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "HOMESCREEN" to "themesixhomeScreen", "Notification_Off_Object" to true))
        .around(composeRule)
    /**
     * The Robolectric application is used to grant permissions, to reach the shadows of system
     * services and to read stored values through utils.sharedHelper.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun openNotificationScreen() {
        // The permission is granted before navigating, so it is already held when the reminder
        // switch is tapped.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        composeRule.waitForText("Mwanzo")
        composeRule.onNodeWithContentDescription("Mipangilio").performClick()
        composeRule.waitForText("Notification")
        composeRule.onNodeWithText("Notification").performClick()
        composeRule.waitForText("Mstari wa siku")
        // The helper ends with the switch tapped; each caller then checks what that tap led to.
        composeRule.onNodeWithText("Mstari wa siku").performClick()
    }

    @Test fun reminderTimeIsScheduledAndTheReminderIsPosted() {
        // The permission is set before the screen opens, so the switch tap sees it.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        openNotificationScreen()
        composeRule.waitForText("Muda wa kukumbusha")
        // PrefsRule stores the flag as true, so false here shows that the tap turned the reminder
        // on.
        assertFalse(utils.sharedHelper.getBoolean(context, "Notification_Off_Object"))
        composeRule.onNodeWithText("Muda wa kukumbusha").performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(7, 30)
            // updateTime puts 7:30 on the picker, and the positive button hands that time to the
            // app's listener, which shows it as 07:30 AM.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        composeRule.waitForText("07:30 AM")

        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // Calendar.getInstance converts the trigger time in the default time zone, so the alarm
        // must fall at 07:30 local time on whatever day was chosen. The same millisecond value
        // must also be stored under utils.aleramTime.
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(7, time[Calendar.HOUR_OF_DAY])
        assertEquals(30, time[Calendar.MINUTE])
        assertEquals(alarm.triggerAtMs, utils.sharedHelper.getLong(context, utils.aleramTime))

        shadowOf(context.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        // fireAlarm sends the alarm's pending intent; idling the main looper then lets the
        // receiver run before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // single() demands exactly one posted notification. android.title is the extras key under
        // which a Notification keeps its title.
        assertEquals("Mstari wa siku", posted.single().extras.getString("android.title"))
    }

    @Test fun withoutExactAlarmsTheSwitchAsksForThemFirst() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        openNotificationScreen()
        // Without exact alarms, tapping the switch shows the Ruhusa ya kengele dialog.
        composeRule.waitForText("Ruhusa ya kengele")
        composeRule.onNodeWithText("Ghairi").performClick()
        composeRule.waitForNoText("Ruhusa ya kengele")
        // Cancelling must leave the flag at the true value PrefsRule stored, so the reminder stays
        // off.
        assertEquals(true, utils.sharedHelper.getBoolean(context, "Notification_Off_Object"))
    }

    @Test fun theDrawersReminderPopupWithoutExactAlarmsOpensThePageThatAllowsThem() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        composeRule.waitForText("Mwanzo")
        composeRule.onNodeWithText("Mwanzo").performClick()
        composeRule.waitForText("Mwanzo 1")
        composeRule.onNodeWithContentDescription("Menyu").performClick()
        composeRule.waitForText("Maktaba yangu")
        // The drawer is picked as the scrollable node that holds Maktaba yangu, so onNode gets a
        // single match. It is scrolled until Vipengele vya picha can be tapped.
        composeRule.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Maktaba yangu")))
            .performScrollToNode(hasText("Vipengele vya picha"))
        composeRule.onNodeWithText("Vipengele vya picha").performClick()
        composeRule.waitForText("Arifa")
        composeRule.onNodeWithText("Arifa").performClick()
        composeRule.waitForText("Kengele kamili hazijaruhusiwa. Gusa hapa kuziruhusu.")
        composeRule.onNodeWithText("Kengele kamili hazijaruhusiwa. Gusa hapa kuziruhusu.").performClick()
        val started = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started.action)
        // The settings intent must name this app in a package: URI, that is package: followed by
        // context.packageName.
        assertEquals("package:" + context.packageName, started.dataString)
    }
}

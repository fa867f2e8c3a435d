/*
 * Runs the alarm journey end to end under Robolectric. It creates an alarm from the home tile,
 * then checks the stored row and the scheduled trigger time. It fires the alarm to get its
 * notification and opens the ringing screen from that notification's intent. A second test pins
 * nextAlarmTime's rule with fixed clocks.
 */
package com.velrovan.bibliatakatifuinswahili

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.ALARM_ID
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.nextAlarmTime
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** J35: a Bible alarm is made from the home tile, stored, scheduled, and rings on its own screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AlarmTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test fun newAlarmIsStoredScheduledAndRingsOnItsScreen() {
        // Makes the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        composeRule.waitForText("Kengele")
        composeRule.onNodeWithText("Kengele").performClick()
        composeRule.waitForText("Hakuna kengele bado. Gusa + kuongeza.")
        composeRule.onNodeWithContentDescription("Kengele mpya").performClick()
        composeRule.waitForText("Hifadhi")
        // The time field's text depends on the current clock, so it is found by its AM or PM
        // suffix.
        composeRule.onNode(hasText(" AM", substring = true) or hasText(" PM", substring = true)).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // A picker time of 6:15 is expected to show as "06:15 AM" once saved.
            updateTime(6, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        composeRule.onNodeWithText("Jina la kengele").performTextInput("Sala ya asubuhi")
        composeRule.onNodeWithText("Hifadhi").performClick()
        composeRule.waitForText("Sala ya asubuhi")
        composeRule.onNodeWithText("06:15 AM").assertExists()

        // single() also fails the test unless exactly one alarm was stored.
        val alarm = bibleDatabase.getInstance(context).bibleAlarmDao().getAll().single()
        val scheduled = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(nextAlarmTime(6, 15).timeInMillis, scheduled.triggerAtMs)

        // Firing delivers the alarm's pending intent; idling the main looper lets the resulting
        // work post the notification.
        shadowOf(context.getSystemService(AlarmManager::class.java)).fireAlarm(scheduled)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // "android.text" is the notification's body text, which is expected to hold the alarm's
        // name.
        assertEquals("Sala ya asubuhi", posted.extras.getString("android.text"))

        // The tap intent must carry the stored alarm's id; -1, the default, would mean the id is
        // missing.
        val ringing = shadowOf(posted.contentIntent).savedIntent
        assertEquals(alarm.id, ringing.getIntExtra(ALARM_ID, -1))
        // Opening that intent shows the ringing screen, and its "Zima" button is expected to close
        // it.
        ActivityScenario.launch<MainActivity>(ringing)
        composeRule.waitForText("Zima")
        composeRule.onNodeWithText("Zima").performClick()
        composeRule.waitForNoText("Zima")
    }

    /**
     * Fixed clocks pin the rule. At 10:15:42, an 11:00 alarm is later the same day, but 10:15 has
     * passed, so it goes to the next day. At exactly 10:15:00, the same time also goes to the next
     * day. A 06:00 alarm asked for at 23:30 on a year's last day rolls into the next year.
     */
    @Test fun nextAlarmTimeIsTheNextMomentTheClockShowsIt() {
        fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) =
            GregorianCalendar(year, month, day, hour, minute, second)
        val now = at(2024, Calendar.MARCH, 5, 10, 15, 42)
        assertEquals(at(2024, Calendar.MARCH, 5, 11, 0, 0).timeInMillis, nextAlarmTime(11, 0, now).timeInMillis)
        assertEquals(at(2024, Calendar.MARCH, 6, 10, 15, 0).timeInMillis, nextAlarmTime(10, 15, now).timeInMillis)
        val onTheMinute = at(2024, Calendar.MARCH, 5, 10, 15, 0)
        assertEquals(at(2024, Calendar.MARCH, 6, 10, 15, 0).timeInMillis, nextAlarmTime(10, 15, onTheMinute).timeInMillis)
        assertEquals(at(2025, Calendar.JANUARY, 1, 6, 0, 0).timeInMillis, nextAlarmTime(6, 0, at(2024, Calendar.DECEMBER, 31, 23, 30, 0)).timeInMillis)
    }
}

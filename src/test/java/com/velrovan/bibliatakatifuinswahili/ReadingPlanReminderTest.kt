package com.velrovan.bibliatakatifuinswahili

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.readingplan_reminder.OnCompletedBroadcastReceiver
import com.velrovan.bibliatakatifuinswahili.readingplan_reminder.ReminderAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J21 reminders: the alarm posts the day's reminder and moves on a day; its action and the plan
 * page finish days in turn, the last one completing the plan and stopping its reminder; after
 * boot only active plans with their reminder on are set again.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingPlanReminderTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val dao = bibleDatabase.getInstance(context).readingPlanDao()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val hourAgo = System.currentTimeMillis() - 60 * 60 * 1000L

    private fun plan(id: String, days: Int, reminderOn: Boolean = true) = readingPlan_planDetails(
        id, "Mpango $id", "", null, days, "", "", "", "1", "Imani", "1:1,1:2", 0, false, reminderOn, hourAgo
    )

    private fun alarmOf(id: String) =
        alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.getStringExtra("planId") == id }

    private fun send(intent: Intent) {
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun reminderFiresAndMovesOnFinishedDaysCompleteThePlanAndBootSetsActiveRemindersAgain() {
        dao.insert(ReminderAlarmReceiver.schedule(context, plan("1", 2)))
        val first = dao.plan("1")!!.reminderTime
        assertEquals(hourAgo + AlarmManager.INTERVAL_DAY, first)
        assertEquals(first, alarmOf("1").single().triggerAtMs)

        // A day later the alarm fires: the reminder is posted and the next day's alarm is set.
        dao.update(dao.plan("1")!!.copy(reminderTime = hourAgo))
        alarms.fireAlarm(alarmOf("1").single())
        shadowOf(Looper.getMainLooper()).idle()
        val reminder = notifications.allNotifications.single()
        assertEquals("Mpango 1", shadowOf(reminder).contentTitle)
        assertEquals(first, dao.plan("1")!!.reminderTime)
        assertEquals(first, alarmOf("1").single().triggerAtMs)

        // Its action finishes the first day and takes the reminder away.
        reminder.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dao.plan("1")!!.daysCompleted)
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(1, alarmOf("1").size)

        // The last day completes the plan and stops its reminder; a completed plan stays as it is.
        val finish = Intent(context, OnCompletedBroadcastReceiver::class.java).putExtra("planId", "1")
        send(finish)
        send(finish)
        assertEquals(2, dao.plan("1")!!.daysCompleted)
        assertTrue(dao.plan("1")!!.isCompleted)
        assertTrue(alarmOf("1").isEmpty())
        send(Intent(context, ReminderAlarmReceiver::class.java).putExtra("planId", "1"))
        assertTrue(notifications.allNotifications.isEmpty())

        // After boot: the active plan with its reminder on gets its alarm again, moved past now.
        dao.insert(plan("2", 3))
        dao.insert(plan("3", 3, reminderOn = false))
        send(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(hourAgo + AlarmManager.INTERVAL_DAY, alarmOf("2").single().triggerAtMs)
        assertTrue(alarmOf("3").isEmpty())
        assertTrue(alarmOf("1").isEmpty())
    }
}

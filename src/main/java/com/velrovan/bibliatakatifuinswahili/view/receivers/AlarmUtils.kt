package com.velrovan.bibliatakatifuinswahili.view.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.velrovan.bibliatakatifuinswahili.view.canExactAlarmsBeScheduled_
import java.util.Calendar

/**
 * Sets the daily reminder alarm. There is one such alarm: setting it again replaces the last one.
 */
class AlarmUtils(context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun initRepeatingAlarm(cal: Calendar, context: Context) {
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, DailyReminderReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (canExactAlarmsBeScheduled_(context)) {
            // An exact alarm fires once; the receiver sets the next day's.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pendingIntent)
        } else {
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                cal.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
    }
}

/*
 * Handles the broadcast for one Bible alarm, named by the ALARM_ID extra. It loads the alarm row,
 * sets its next ring through scheduleBibleAlarm before anything else, then makes sure the
 * high-importance channel exists. Last it posts a full-screen alarm notification whose tap reopens
 * MainActivity with the same id.
 */
package com.velrovan.bibliatakatifuinswahili.view.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.ALARM_ID
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.alarmTimeText
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.scheduleBibleAlarm

/**
 * Rings a Bible alarm: sets its next day and posts its notification, which opens the app on the
 * alarm's screen. An alarm deleted or switched off meanwhile does nothing.
 */
class BibleAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra(ALARM_ID, -1)
        // A missing row or a disabled alarm ends the broadcast here, before rescheduling, so such
        // an alarm is not set again.
        val alarm = bibleDatabase.getInstance(context).bibleAlarmDao().get(id)?.takeIf { it.enabled } ?: return
        scheduleBibleAlarm(context, alarm)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; the channel is created on each ring, so none has to
        // exist beforehand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.alarmclock), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The alarm id is the request code, so each alarm keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of one that exists already.
        val open = PendingIntent.getActivity(
            context, id,
            Intent(context, MainActivity::class.java).putExtra(ALARM_ID, id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(alarmTimeText(alarm.hour, alarm.minute))
            .setContentText(alarm.label)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setContentIntent(open)
            .setFullScreenIntent(open, true)
            .setAutoCancel(true)
            .build()
        // The channel id as tag plus the alarm id key the notification, so a later ring of the
        // same alarm replaces its earlier notification rather than adding another.
        manager.notify(CHANNEL_ID, id, notification)
    }

    companion object {
        const val CHANNEL_ID = "bible_alarm"
    }
}

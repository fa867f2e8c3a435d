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
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.aleramTime
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.sharedHelper
import java.util.Calendar

/**
 * Fires at the daily reminder time: sets the next day's alarm and posts the daily verse reminder,
 * silent when the sound is switched off. Nothing happens while notifications are switched off;
 * switching them on sets the alarm again.
 */
class DailyReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (sharedHelper.getBoolean(context, "Notification_Off_Object")) return

        // The next firing is the stored one moved on by whole days past now.
        val next = Calendar.getInstance()
        next.timeInMillis = sharedHelper.getLong(context, aleramTime)
        while (next.timeInMillis <= System.currentTimeMillis()) next.add(Calendar.DAY_OF_MONTH, 1)
        AlarmUtils(context).initRepeatingAlarm(next, context)
        sharedHelper.putLong(context, aleramTime, next.timeInMillis)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.daily_verse),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val open = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.daily_verse))
            .setContentText(context.getString(R.string.daily_verse_reminder))
            .setContentIntent(open)
            .setAutoCancel(true)
            .setSilent(sharedHelper.getBoolean(context, "Notification_Custome_Sound_off"))
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "daily_verse"
        const val NOTIFICATION_ID = 1
    }
}

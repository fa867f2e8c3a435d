package com.velrovan.bibliatakatifuinswahili.readingplan_reminder

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * Fires at a started plan's reminder time: sets the next day's alarm and posts the reminder of the
 * day to read, with an action that marks that day completed. A plan that is completed, deleted or
 * has its reminder off gets no reminder.
 */
class ReminderAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val dao = bibleDatabase.getInstance(context).readingPlanDao()
        val plan = dao.plan(intent.getStringExtra(PLAN_ID) ?: return) ?: return
        if (plan.isCompleted || !plan.reminderOn) return
        dao.update(schedule(context, plan))

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.reading_plan), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val done = PendingIntent.getBroadcast(
            context, plan.planId.hashCode(),
            Intent(context, OnCompletedBroadcastReceiver::class.java).putExtra(PLAN_ID, plan.planId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(plan.planName)
            .setContentText(context.getString(R.string.reading_plan_reminder, plan.daysCompleted + 1, plan.planDaysCount))
            .setContentIntent(open)
            .addAction(0, context.getString(R.string.reading_plan_day_done), done)
            .setAutoCancel(true)
            .build()
        manager.notify(plan.planId.hashCode(), notification)
    }

    companion object {
        const val PLAN_ID = "planId"
        const val CHANNEL_ID = "reading_plan"

        private fun alarm(context: Context, planId: String): PendingIntent = PendingIntent.getBroadcast(
            context, planId.hashCode(),
            Intent(context, ReminderAlarmReceiver::class.java).putExtra(PLAN_ID, planId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        /**
         * Sets the plan's alarm at its reminder time moved on by whole days past now, and returns
         * the plan with that time. A plan started now is first reminded this time tomorrow.
         */
        fun schedule(context: Context, plan: readingPlan_planDetails): readingPlan_planDetails {
            var time = plan.reminderTime
            while (time <= System.currentTimeMillis()) time += AlarmManager.INTERVAL_DAY
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .set(AlarmManager.RTC_WAKEUP, time, alarm(context, plan.planId))
            return plan.copy(reminderTime = time)
        }

        fun cancel(context: Context, planId: String) =
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarm(context, planId))
    }
}

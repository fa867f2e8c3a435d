package com.velrovan.bibliatakatifuinswahili.readingplan_reminder

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * Marks the next day of a started plan completed (from the plan screen or the reminder's action).
 * With its last day the plan is completed and its reminder stops.
 */
class OnCompletedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val dao = bibleDatabase.getInstance(context).readingPlanDao()
        val plan = dao.plan(intent.getStringExtra(ReminderAlarmReceiver.PLAN_ID) ?: return) ?: return
        if (plan.isCompleted) return
        val days = plan.daysCompleted + 1
        dao.update(plan.copy(daysCompleted = days, isCompleted = days >= plan.planDaysCount))
        if (days >= plan.planDaysCount) ReminderAlarmReceiver.cancel(context, plan.planId)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(plan.planId.hashCode())
    }
}

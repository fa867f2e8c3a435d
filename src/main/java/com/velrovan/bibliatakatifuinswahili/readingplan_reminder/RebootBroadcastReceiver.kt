package com.velrovan.bibliatakatifuinswahili.readingplan_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/** Alarms do not outlive a restart: after boot the reminders of the active plans are set again. */
class RebootBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val dao = bibleDatabase.getInstance(context).readingPlanDao()
        for (plan in dao.remindedPlans()) dao.update(ReminderAlarmReceiver.schedule(context, plan))
    }
}

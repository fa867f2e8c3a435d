/*
 * Declares the single call that injects dependencies into a ReminderAlarmReceiver.
 */
package com.velrovan.bibliatakatifuinswahili.readingplan_reminder;

public interface ReminderAlarmReceiver_GeneratedInjector {
  void injectReminderAlarmReceiver(ReminderAlarmReceiver reminderAlarmReceiver);
}

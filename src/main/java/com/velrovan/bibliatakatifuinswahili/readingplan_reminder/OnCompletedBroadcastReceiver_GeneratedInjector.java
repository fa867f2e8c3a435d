/*
 * Declares the single call that injects dependencies into an OnCompletedBroadcastReceiver.
 */
package com.velrovan.bibliatakatifuinswahili.readingplan_reminder;

public interface OnCompletedBroadcastReceiver_GeneratedInjector {
  void injectOnCompletedBroadcastReceiver(OnCompletedBroadcastReceiver onCompletedBroadcastReceiver);
}

/*
 * Declares the single call that injects dependencies into a RebootBroadcastReceiver.
 */
package com.velrovan.bibliatakatifuinswahili.readingplan_reminder;

public interface RebootBroadcastReceiver_GeneratedInjector {
  void injectRebootBroadcastReceiver(RebootBroadcastReceiver rebootBroadcastReceiver);
}

/*
 * Callable that opens the system screen for granting exact-alarm scheduling, then clears the
 * shared request flag.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.MutableState

import com.velrovan.bibliatakatifuinswahili.MainActivity

class OpenAlarmPermissionSettingsAction(private val mainActivity: MainActivity, private val reuestAlarmPermission: MutableState<Boolean>):
    () -> Unit {
    override operator fun invoke() {
        // The package: URI makes the settings page open for this app's own package.
        mainActivity.startActivity(
            Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:${mainActivity.packageName}")
            )
        )
        // The flag is cleared right after the launch, without waiting for the user's choice.
        reuestAlarmPermission.value = false
    }
}

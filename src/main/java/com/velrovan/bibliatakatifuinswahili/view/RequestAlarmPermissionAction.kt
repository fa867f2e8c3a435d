/*
 * Works as a click handler that only raises the alarm-permission request flag and never clears it.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState

class RequestAlarmPermissionAction(
    private val reuestAlarmPermission: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        reuestAlarmPermission.value = true
    }
}

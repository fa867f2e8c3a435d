/*
 * Zero-argument callable that sets the shared alarm-permission request state to false when
 * invoked.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState

class DismissAlarmPermissionAction(private val reuestAlarmPermission: MutableState<Boolean>): () -> Unit {
    override operator fun invoke() {
        reuestAlarmPermission.value = false
    }
}

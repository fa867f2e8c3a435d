/*
 * Builds a no-argument callback that hides the logout dialog by setting its shared state to false.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState

internal fun CloseLogOutDialog(openLogOutDialog: MutableState<Boolean>) = object : Function0<Unit> {
    override fun invoke() {
        openLogOutDialog.value = false
    }
}

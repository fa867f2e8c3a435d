/*
 * Closes the delete dialog by writing false into the state held in the shared box whenever the
 * callback runs.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class SettingButtonSheetDeleteDismiss(private val openDelete: Ref.ObjectRef<MutableState<Boolean>>) : Function0<Unit> {
    override fun invoke() {
        openDelete.element.value = false
    }

}

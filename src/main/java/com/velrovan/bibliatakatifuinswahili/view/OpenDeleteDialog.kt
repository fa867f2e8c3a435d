package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState

// Swaps the logout dialog for the delete-account dialog
internal fun OpenDeleteDialog(
    openDelete: MutableState<Boolean>,
    openLogOutDialog: MutableState<Boolean>
) = object : Function0<Unit> {
    override fun invoke() {
        // openDelete is raised before the logout flag drops, so one dialog flag stays set
        // throughout.
        openDelete.value = true
        openLogOutDialog.value = false
    }
}

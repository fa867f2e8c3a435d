/*
 * Works as a click handler for a settings menu row. Id 101 sets the logout dialog flag and id 102
 * sets the delete flag.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState

class SettingMenuItemClick(
    private val item: SettingMenuHandler,
    private val openLogOutDialog: MutableState<Boolean>,
    private val openDelete: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Any other id falls through the when, so clicking that row has no effect here.
        when (item.id) {
            101 -> {
                openLogOutDialog.value = true
            }
            102 -> {
                openDelete.value = true
            }
        }
    }
}

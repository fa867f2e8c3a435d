/*
 * Flips the shared helper flag and copies the new value into the grid/list state, so the views
 * reading it recompose.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.runtime.MutableState

class GridListToggle(
    private val gridAndList: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The helper decides which way to flip, not the state's own value, so the two must agree
        // to stay in step.
        if (gridandlist_helper) {
            gridandlist_helper = false
            gridAndList.value = gridandlist_helper
        } else {
            gridandlist_helper = true
            gridAndList.value = gridandlist_helper
        }
    }
}

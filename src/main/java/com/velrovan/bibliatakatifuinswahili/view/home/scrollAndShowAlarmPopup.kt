/*
 * Raises the alarm popup flag and then animates the lazy row to its second item.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState

import com.velrovan.bibliatakatifuinswahili.view.alarmdisbalepopup

/**
 * The flag is set before the suspending scroll, so the popup is requested at once rather than
 * after the animation ends.
 */
suspend fun scrollAndShowAlarmPopup(themefiveLazyRowstate: LazyListState) {
    alarmdisbalepopup.value = true
    themefiveLazyRowstate.animateScrollToItem(1, 0)
}

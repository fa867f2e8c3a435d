/*
 * Animates the lazy row to its second item and, once that animation has finished, sets the shared
 * popup value to request the theme popup.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollAndOpenThemePopup(themefiveLazyRowstate: LazyListState) {
    themefiveLazyRowstate.animateScrollToItem(1, 0)
    commonpopupvariable.value = "ThemeOpenPopup"
}

/*
 * Sets the popup's transition target to true, the same step showBookListPopup takes.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.animation.core.MutableTransitionState

fun showBookListPopupAgain(
    bookListPopup: MutableTransitionState<Boolean>
){
    bookListPopup.targetState = true
}

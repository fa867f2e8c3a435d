/*
 * Starts the book list popup's enter transition by setting its target state to true.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.animation.core.MutableTransitionState

fun showBookListPopup(
    bookListPopup: MutableTransitionState<Boolean>
){
    bookListPopup.targetState = true
}

/*
 * Hides the book list popup by setting the shared bookListPopup_MenuScreenHome target state to
 * false.
 */
package com.velrovan.bibliatakatifuinswahili.view

internal fun hideBookListPopup() {
    bookListPopup_MenuScreenHome.targetState = false
}

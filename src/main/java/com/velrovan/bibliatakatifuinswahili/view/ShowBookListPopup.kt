/*
 * Sets the book list popup's target state to true without suspending.
 */
package com.velrovan.bibliatakatifuinswahili.view

suspend fun showBookListPopup() {
    bookListPopup_MenuScreenHome.targetState = true
}

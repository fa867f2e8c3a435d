/*
 * Waits 500 milliseconds, then resets the shared commonpopupvariable text.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import kotlinx.coroutines.delay

suspend fun toppopupviewClearPopup() {
    delay(500)
    commonpopupvariable.value = ""
}

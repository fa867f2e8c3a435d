/*
 * Closes the note popup by sending an empty string to the handler and clearing
 * commonpopupvariable.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

internal class ClearPopupAction(
    private val notePopupEventHandler: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        notePopupEventHandler("")
        commonpopupvariable.value = ""
    }
}

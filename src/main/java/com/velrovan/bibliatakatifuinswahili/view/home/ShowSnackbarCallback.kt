/*
 * Wraps showSnacBarShow as a Function0 that forwards each call.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

internal class ShowSnackbarCallback(private val showSnacBarShow: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        showSnacBarShow.invoke()
    }
}

/*
 * Wraps a lambda as a class that forwards every call to it.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

class ToppopupviewUpdateSnackbarCallback(private val showSnacBarShow: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        showSnacBarShow.invoke()
    }

}

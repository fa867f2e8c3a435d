package com.velrovan.bibliatakatifuinswahili.view.home

/**
 * The same forwarding wrapper as ToppopupviewUpdateSnackbarCallback, kept as its own class.
 */
class ToppopupviewInsertSnackbarCallback(private val showSnacBarShow: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        showSnacBarShow.invoke()
    }

}

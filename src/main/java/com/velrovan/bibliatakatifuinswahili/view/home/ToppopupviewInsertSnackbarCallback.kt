package com.velrovan.bibliatakatifuinswahili.view.home

/**
 * The same forwarding wrapper as ToppopupviewAction2, kept as its own class.
 */
class ToppopupviewAction3(private val showSnacBarShow: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        showSnacBarShow.invoke()
    }

}

/*
 * Supplies a shared no-argument callback whose invoke does nothing.
 */
package com.velrovan.bibliatakatifuinswahili.view

internal val NoOpCallback = object : Function0<Unit> {
    override fun invoke() {
    }
}

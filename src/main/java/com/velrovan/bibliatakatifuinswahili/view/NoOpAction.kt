/*
 * Single shared zero-argument callable that does nothing when invoked, for places that need an
 * action.
 */
package com.velrovan.bibliatakatifuinswahili.view

object NoOpAction : () -> Unit {
    override operator fun invoke() {
    }
}

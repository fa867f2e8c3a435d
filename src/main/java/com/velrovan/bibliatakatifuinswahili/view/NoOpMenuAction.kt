/*
 * Function object whose invoke does nothing, usable wherever an empty action is needed.
 */
package com.velrovan.bibliatakatifuinswahili.view

private object NoOpMenuAction : () -> Unit {
    override fun invoke() {}
}

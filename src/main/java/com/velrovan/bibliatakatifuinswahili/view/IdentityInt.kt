/*
 * Holds an Int-to-Int function that returns its argument unchanged.
 */
package com.velrovan.bibliatakatifuinswahili.view

internal val IdentityInt: Function1<Int, Int> = object : Function1<Int, Int> {
    override fun invoke(index: Int): Int = index
}

/*
 * Serves as a key function that yields null for any item, so items get no explicit key.
 */
package com.velrovan.bibliatakatifuinswahili.view

object ItemsNoKey : (Any?) -> Void? {
    override fun invoke(item: Any?) = null
}

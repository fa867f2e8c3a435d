/*
 * Serves as a content-type function that returns null for every item it is given.
 */
package com.velrovan.bibliatakatifuinswahili.view

object ItemsNoContentType : (Any?) -> Void? {
    override fun invoke(item: Any?) = null
}

/*
 * Maps an index to the key that the key function gives for items at that index.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}

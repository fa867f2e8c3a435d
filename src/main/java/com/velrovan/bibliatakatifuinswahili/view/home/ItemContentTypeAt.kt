/*
 * Turns a per-item contentType function into an index lookup over items. An out-of-range index
 * throws.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

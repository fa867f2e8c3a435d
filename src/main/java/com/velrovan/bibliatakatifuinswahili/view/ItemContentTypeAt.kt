/*
 * Turns a per-item content-type function into an index lookup over items; an out-of-range index
 * throws.
 */
package com.velrovan.bibliatakatifuinswahili.view

class ItemContentTypeAt(
    private val contentType: (SettingMenuHandler) -> Any?,
    private val items: List<SettingMenuHandler>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

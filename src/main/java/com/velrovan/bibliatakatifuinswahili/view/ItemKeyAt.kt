/*
 * Maps a list index to the key that the given function computes for the item at that index.
 */
package com.velrovan.bibliatakatifuinswahili.view

class ItemKeyAt(
    private val key: (SettingMenuHandler) -> Any?,
    private val items: List<SettingMenuHandler>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

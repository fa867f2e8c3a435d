/*
 * Does the same index-to-key lookup over a MutableList, reading the item present at call time.
 */
package com.velrovan.bibliatakatifuinswahili.view

class ItemKeyAtAlt(
    private val key: (SettingMenuHandler) -> Any?,
    private val items: MutableList<SettingMenuHandler>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

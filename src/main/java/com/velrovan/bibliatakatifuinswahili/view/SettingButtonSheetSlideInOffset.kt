/*
 * Returns the full height unchanged as the offset: 800 gives 800.
 */
package com.velrovan.bibliatakatifuinswahili.view

private object SettingButtonSheetSlideInOffset : Function1<Int, Int?> {
    override fun invoke(fullHeight: Int): Int? {
        return fullHeight
    }
}

/*
 * Reports, as a zero-argument function, whether the grid's latest layout counts at least one item.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.lazy.grid.LazyGridState

internal class GridHasItems(private val gridState: LazyGridState):
    Function0<Boolean> {
    override fun invoke(): Boolean {
        return gridState.layoutInfo.totalItemsCount>0
    }
}

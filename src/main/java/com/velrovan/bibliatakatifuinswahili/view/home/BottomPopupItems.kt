/*
 * Adds exactly eight entries to a lazy list, and BottomPopupItemsContent renders each entry for
 * its index.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListScope

import com.velrovan.bibliatakatifuinswahili.MainActivity

internal class BottomPopupItems(private val mainActivity: MainActivity) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            count = 8,
            itemContent = { index -> BottomPopupItemsContent(mainActivity)(this, index) }
        )
    }
}

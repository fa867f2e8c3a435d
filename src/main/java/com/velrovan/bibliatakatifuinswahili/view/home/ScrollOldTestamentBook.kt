/*
 * Moves the pager to page 0 and scrolls its list to utils.booknum; unlike the page 1 version, the
 * caller decides whether the popup ends up visible.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.view.utils

suspend fun scrollOldTestamentBook(
    pagerState: PagerState,
    oldtestmentbooklazycolumn: LazyListState,
    bookListPopup: MutableTransitionState<Boolean>,
    popupVisible: Boolean,
)
{
    pagerState.animateScrollToPage(0)
    oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
    bookListPopup.targetState = popupVisible
}

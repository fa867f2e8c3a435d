/*
 * Moves the pager to page 1, scrolls that page's list to the index in utils.booknum, then shows
 * the book list popup.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.view.utils

suspend fun scrollNewTestamentBook(
    pagerState: PagerState,
    newtestmentbooklazycolumn: LazyListState,
    bookListPopup: MutableTransitionState<Boolean>
)
{
    pagerState.animateScrollToPage(1)
    // Each animation suspends, so this scroll starts only after the page change ends.
    newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
    bookListPopup.targetState = true
}

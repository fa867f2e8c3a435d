package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.view.utils

suspend fun scrollToBook(pagerState: PagerState,
                         newtestmentbooklazycolumn: LazyListState,
                         bookListPopup: MutableTransitionState<Boolean>) {
    // Switch to the second page, scroll to the current book and close the popup
    pagerState.animateScrollToPage( 1)
    // Each step suspends until its animation finishes, so the popup closes only after both scrolls
    // complete. toInt() turns booknum into the list index.
    newtestmentbooklazycolumn.animateScrollToItem(  utils.booknum.value.toInt())
    bookListPopup.targetState = false
}

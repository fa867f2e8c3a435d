package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState

suspend fun scrollToNewTestament(
    pagerState: PagerState,
    currentIndex: kotlin.jvm.internal.Ref.IntRef,
    newtestament: LazyListState,
    booknum: Int,
) {
    pagerState.animateScrollToPage(1)
    // If currentIndex is 1, the list scrolls to booknum; otherwise it goes to its top.
    if (currentIndex.element == 1) {
        newtestament.animateScrollToItem(booknum)
    } else {
        newtestament.animateScrollToItem(0)
    }
}

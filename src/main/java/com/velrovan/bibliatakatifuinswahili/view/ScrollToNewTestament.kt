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
    // If currentIndex is 1, the list scrolls to the book, which the New Testament list holds at
    // booknum - 39; otherwise it goes to its top.
    if (currentIndex.element == 1) {
        newtestament.animateScrollToItem(booknum - 39)
    } else {
        newtestament.animateScrollToItem(0)
    }
}

/*
 * Restores the book list on the Main dispatcher. It shows the book list popup, waits 700 ms, then
 * turns the pager to page 0. That page's list scrolls to the saved book number if it is below 39,
 * or to its top otherwise.
 */
package com.velrovan.bibliatakatifuinswahili.view

import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun restoreBookPosition(
    mainActivity: MainActivity,
    pagerState: PagerState,
    oldtestament: LazyListState,
) {
    val booknum = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
    val currentIndex = kotlin.jvm.internal.Ref.IntRef().apply {
        // For example, booknum 5 gives 0 and scrolls to item 5, while booknum 40 gives 1 and
        // scrolls to item 0.
        element = if (booknum < 39) 0 else 1
    }

    withContext(Dispatchers.Main) {
        bookListPopup_MenuScreenHome.targetState = true
    }
    delay(700)

    // Read but not used further
    utils.sharedHelper.getInt(mainActivity, utils.chapternum)

    withContext(Dispatchers.Main) {
        pagerState.animateScrollToPage(0)
        if (currentIndex.element == 0) {
            oldtestament.animateScrollToItem(booknum)
        } else {
            oldtestament.animateScrollToItem(0)
        }
    }
}

/*
 * Wraps a PagerState as a zero-argument function that returns its current page index, read anew on
 * each call.
 */
package com.velrovan.bibliatakatifuinswahili.view

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal class CurrentPageProvider(private val pagerState: PagerState) :Function0<Int> {
    override fun invoke(): Int {
        return pagerState.currentPage
    }

}

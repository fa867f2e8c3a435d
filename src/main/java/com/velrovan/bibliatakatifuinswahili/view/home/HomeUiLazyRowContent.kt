/*
 * Supplies the content lambda for the home LazyRow. It builds one HomeUiRowItem from its
 * constructor values and registers exactly two row items, each delegating to that renderer with
 * its index. What index 0 and index 1 show is decided inside HomeUiRowItem, so the item count here
 * and the branches there must stay in step.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.popupimageEntity_viewmodel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implements a function type over LazyListScope, so an instance can be passed straight as the
 * content argument of LazyRow.
 */
internal class HomeUiLazyRowContent(
    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val themeStatusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>,
    private val pagerState: PagerState,
    private val themefiveLazyRowstate: LazyListState,
    private val scope: CoroutineScope,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState,
    private val markasreadcolor: MutableState<Color>,
    private val verModel: verse_viewModel,
    private val boxScope: BoxWithConstraintsScope,
    private val pagerStateforlazycolumn: LazyListState,
    private val countpopupScrollstate: LazyListState,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    private val popupImageViewmodelObj: popupimageEntity_viewmodel,
    private val bookNameFromBookNum: String,
    private val chapterCountFromBookNum: Int,
    private val textBlinker: MutableState<Color>,
    private val verseValue: State<VerseScreenUiUpdate>,
    private val marker: mark_viewModel,
    private val loadinDialogAds: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // One renderer is created each time the content lambda runs, and both items share it
        // instead of each item building its own.
        val rowItem = HomeUiRowItem(
            homeViewmodelObj,
            mainActivity,
            navController,
            themeStatusbar,
            fonterFamily,
            pagerState,
            themefiveLazyRowstate,
            scope,
            oldtestmentbooklazycolumn,
            newtestmentbooklazycolumn,
            markasreadcolor,
            verModel,
            boxScope,
            pagerStateforlazycolumn,
            countpopupScrollstate,
            toolbarOffsetHeightPx,
            popupImageViewmodelObj,
            bookNameFromBookNum,
            chapterCountFromBookNum,
            textBlinker,
            verseValue,
            marker,
            loadinDialogAds
        )
        // Count 2 matches the two when branches in HomeUiRowItem; raising it without adding a
        // branch would only add empty items. Inside the item lambda, this is the LazyItemScope
        // passed on to the renderer.
        lazyListScope.items(count = 2) { index ->
            rowItem(this, index)
        }
    }
}

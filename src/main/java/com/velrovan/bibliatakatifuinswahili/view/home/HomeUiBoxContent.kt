/*
 * Builds the outer horizontal row of the home screen inside a BoxWithConstraints: a full-size
 * light-grey LazyRow whose items come from HomeUiLazyRowContent. The class holds shared states,
 * view models and screen values and reads none of them itself. It forwards them, with the box
 * scope it receives on each call, to the row content and from there to each row item. The same
 * themefiveLazyRowstate drives this row and is also passed down to the drawer and the main
 * content.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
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
 * Every constructor value is handed on unchanged; keeping the argument order in step with
 * HomeUiLazyRowContent matters because most of them are passed by position.
 */
internal class HomeUiBoxContent(
    private val themefiveLazyRowstate: LazyListState,
    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val themeStatusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState,
    private val markasreadcolor: MutableState<Color>,
    private val verModel: verse_viewModel,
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
) {
    /**
     * Must be called from a BoxWithConstraints content block, because that scope supplies the
     * maximum width and height that later size the main-content item.
     */
    @Composable
    operator fun invoke(boxWithConstraints: BoxWithConstraintsScope) {
        // userScrollEnabled is false, so the user cannot swipe between the row's items; the
        // visible item changes only through code that scrolls themefiveLazyRowstate.
        LazyRow(
            modifier = Modifier
                .background(Color(android.graphics.Color.parseColor("#DEDEDE")))
                .fillMaxSize(),
            state = themefiveLazyRowstate,
            reverseLayout = false,
            userScrollEnabled = false,
            content = HomeUiLazyRowContent(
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
                boxScope = boxWithConstraints,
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
        )
    }
}

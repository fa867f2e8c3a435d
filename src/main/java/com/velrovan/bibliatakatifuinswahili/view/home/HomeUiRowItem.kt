/*
 * Renders one item of the home LazyRow, chosen by index. Index 0 shows the theme-5 drawer only
 * while the global APPTHEME equals 5; index 1 shows the main drawer-screen content, sized to the
 * enclosing box. Both branches receive the same pager, list, font and row states, so both branches
 * read the same state objects. The callbacks each branch needs are built here as small action
 * objects wrapping the view model, activity, controller and scope.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.popupimageEntity_viewmodel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the same dependencies as HomeUiLazyRowContent; boxScope is read only to size the
 * main-content item.
 */
internal class HomeUiRowItem(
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
) {
    // Item 0 holds the theme-5 drawer, item 1 the main screen content.
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // This when has no else branch, so any index other than 0 or 1 renders nothing.
        when (index) {
            // When APPTHEME is anything other than 5, item 0 emits no content, leaving the main
            // content as the only visible item; the check is made again on every recomposition of
            // this item.
            0 -> if (utils.APPTHEME == 5) {
                // The drawer's own column state starts at item 0 with offset 0 and belongs to this
                // item alone, unlike the list states passed in from above.
                val state: LazyListState = rememberLazyListState(0, 0)
                // The drawer gets HomeUiDrawerLogoutAction for logout, and its menu entries come
                // from the view model's navBarMenuList.
                DrawercontentThemefive(
                    mainacitivity = mainActivity,
                    navController = navController,
                    themeStatusbar = themeStatusbar,
                    fonterFamily = fonterFamily,
                    pagerState = pagerState,
                    themefiveLazyRowstate = themefiveLazyRowstate,
                    lazyColumnState = state,
                    scope = scope,
                    titleName = bookListPopup,
                    oldtestmentbooklazycolumn = oldtestmentbooklazycolumn,
                    newtestmentbooklazycolumn = newtestmentbooklazycolumn,
                    action = HomeUiDrawerLogoutAction(homeViewmodelObj, mainActivity),
                    navBarlist = homeViewmodelObj.navBarMenuList
                )
            }

            // Sized to exactly maxWidth by maxHeight so the main content fills one whole viewport
            // of the row. verseValue.value is read here, so a new verse state recomposes this item
            // with the current value.
            1 -> MaincontentofDrawerScreen(
                mainacitivity = mainActivity,
                navController = navController,
                markasreadcolor = markasreadcolor,
                verModel = verModel,
                fonterFamily = fonterFamily,
                modifier = Modifier.size(width = boxScope.maxWidth, height = boxScope.maxHeight),
                pagerState = pagerState,
                pagerStateforlazycolumn = pagerStateforlazycolumn,
                themefiveLazyRowstate = themefiveLazyRowstate,
                oldtestmentbooklazycolumn = oldtestmentbooklazycolumn,
                newtestmentbooklazycolumn = newtestmentbooklazycolumn,
                countpopupScrollstate = countpopupScrollstate,
                titleName = bookListPopup,
                toolbarOffsetHeightPx = toolbarOffsetHeightPx,
                popupImageViewmodelObj = popupImageViewmodelObj,
                verse = verseValue.value,
                action = HomeUiPopupAction(
                    mainActivity,
                    toolbarOffsetHeightPx,
                    marker,
                    verModel,
                    scope,
                    loadinDialogAds,
                    pagerStateforlazycolumn
                ),
                bookNameFromBookNum = bookNameFromBookNum,
                chapterCountFromBookNum = chapterCountFromBookNum,
                navigateaction = HomeUiNavigateAction(navController),
                loguotaction = HomeUiAccountLogoutAction(homeViewmodelObj, mainActivity),
                selectedAction = HomeUiSelectAction(homeViewmodelObj),
                textBlinker = textBlinker,
                homeViewmodelObj = homeViewmodelObj
            )
        }
    }
}

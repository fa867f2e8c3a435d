/*
 * Builds the pages of a two-page pager of Bible book lists, each a light grey column holding a
 * lazy list. The class stores the values it is given and exposes them through an invoke operator
 * on PagerScope, so a pager's page lambda can call an instance with the page index. Each page is
 * filled by a separate content builder and keeps its own LazyListState, so the two lists scroll
 * independently.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerScope
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Book
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Constructor values are only forwarded to the content builders. Both pages receive the same
 * readName list.
 */
class MenuScreenHomePagerContent(
    private val oldtestament: LazyListState,
    private val readName: List<Book>,
    private val vm: BibleViewModel,
    private val mainActivity: MainActivity,
    private val darkmode: MutableState<Boolean>,
    private val counter: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val menuscreenToHomeLoader: MutableState<Boolean>,
    private val navController: NavHostController,
    private val statuebarColor: Int,

    private val marker: mark_viewModel,
    private val newtestament: LazyListState,

    ) {
    /**
     * Because this is an extension operator on PagerScope, it can only be called inside a pager
     * page scope, as instance(page).
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {

        // Page 0 lists the Old Testament books, any other page the New Testament books.
        if (page == 0) {
            Column(
                modifier = Modifier.background(color = Color.LightGray),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,


                ) {

                // LazyColumn's content parameter is a LazyListScope.() -> Unit, so the builder
                // object is passed where a lambda would normally go. Using oldtestament here keeps
                // this page's scroll position apart from the other page's.
                LazyColumn(
                    state = oldtestament,
                    content = MenuScreenHomeOldTestamentContent(
                        readName = readName,
                        vm = vm,
                        mainActivity = mainActivity,
                        darkmode = darkmode,
                        counter = counter,
                        scope = scope,
                        menuscreenToHomeLoader = menuscreenToHomeLoader,
                        navController = navController,
                        statuebarColor = statuebarColor,

                        marker = marker

                    ),
                )

            }} else {
            Column(
                modifier = Modifier.background(color = Color.LightGray),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,


                ) {

                // Any index other than 0, such as 1 or 2, lands here. Unlike the Old Testament
                // builder, this one gets no scope, menuscreenToHomeLoader or navController.
                LazyColumn(
                    state = newtestament,
                    content = MenuScreenHomeNewTestamentContent(
                        readName = readName,
                        vm = vm,
                        mainActivity = mainActivity,
                        darkmode = darkmode,
                        counter = counter,
                        statuebarColor = statuebarColor,
                        marker = marker

                    ),
                )


            }

        }
    }
}

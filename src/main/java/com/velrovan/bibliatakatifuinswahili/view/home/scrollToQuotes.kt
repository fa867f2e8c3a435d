/*
 * Opens the quotes route, then animates the lazy row to its second item.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

suspend fun scrollToQuotes(navController: NavHostController, themefiveLazyRowstate: LazyListState) {
    navController.navigate(Screen.quotes.route)
    // Index 1 with offset 0 brings the second item's start to the row's leading edge.
    themefiveLazyRowstate.animateScrollToItem(1, 0)
}

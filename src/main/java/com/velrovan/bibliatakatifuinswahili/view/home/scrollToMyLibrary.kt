/*
 * Zeroes a field on utils, opens the library route, then animates the lazy row to its second item.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.utils

suspend fun scrollToMyLibrary(navController: NavHostController, themefiveLazyRowstate: LazyListState) {
    // Set before navigating, so the field already holds 0 when the library route is entered.
    utils.myLibraryFav_Screen = 0
    navController.navigate(Screen.mylib.route)
    themefiveLazyRowstate.animateScrollToItem(1, 0)

}

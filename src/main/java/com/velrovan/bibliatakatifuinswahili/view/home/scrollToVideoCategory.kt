/*
 * Navigates to the video category route and then animates the lazy row back to its second item.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

suspend fun scrollToVideoCategory(navController: NavHostController, themefiveLazyRowstate: LazyListState) {
    navController.navigate(Screen.videocategory.route)
    themefiveLazyRowstate.animateScrollToItem(1, 0)

}

/*
 * Navigates to the daily verse route and then scrolls the lazy row to its second item.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

suspend fun scrollToDailyVerse(navController: NavHostController, themefiveLazyRowstate: LazyListState) {
    navController.navigate(Screen.daily_verse.route)
    // This runs only after navigate has returned, so the scroll happens after the route change is
    // requested.
    themefiveLazyRowstate.animateScrollToItem(1, 0)
}

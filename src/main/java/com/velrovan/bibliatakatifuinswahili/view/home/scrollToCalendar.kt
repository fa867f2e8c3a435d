/*
 * Navigates to the calendar route, then animates the lazy row to its second item.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

suspend fun scrollToCalendar(navController: NavHostController, themefiveLazyRowstate: LazyListState) {
    navController.navigate(Screen.CalendarScreen.route)
    // animateScrollToItem suspends until the animation ends; index 1 with offset 0 puts the second
    // item's start at the row's leading edge.
    themefiveLazyRowstate.animateScrollToItem(1, 0)

}

/*
 * Opens the wallpaper category screen, then suspends while the theme row animates to its second
 * item, so call it from a coroutine.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.navigation.Screen

suspend fun navigateToWallpapers(
    navController: NavHostController,
    themefiveLazyRowstate: LazyListState
) {
    navController.navigate(Screen.wallpapercat.route)
    themefiveLazyRowstate.animateScrollToItem( 1)
}

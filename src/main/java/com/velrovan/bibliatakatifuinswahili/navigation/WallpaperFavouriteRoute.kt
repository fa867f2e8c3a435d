/*
 * Composable entry for the favourite wallpaper destination. It reads the index route argument and
 * passes it to wallpaperfavourite, with the activity supplied as the context parameter.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.wallpaper.wallpaperfavourite

class WallpaperFavouriteRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        utils.setReadingplanScreenHandler(Screen.wallapaperfav.route)
        utils.setScreenBackCondition("wallapaperfavScreen")
        // This throws if there is no arguments bundle. A missing index key becomes the string
        // "null" through toString.
        val index = entry.arguments!!.getString("index").toString()
        wallpaperfavourite(
            navController = navController,
            context = mainActivity,
            index = index
        )
    }
}

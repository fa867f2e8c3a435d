/*
 * Turns the favouritequotes screen into a navigation destination. Before the screen is drawn,
 * invoke records the current screen in two utils setters and then reads the index route argument.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.image.favouritequotes
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class FavouriteQuotesRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // These setters run in the composable body, so they are called again on every
        // recomposition, before favouritequotes composes.
        utils.setReadingplanScreenHandler(Screen.fav.route)
        utils.setScreenBackCondition("FavScreen")
        // The !! throws a NullPointerException if the entry has no arguments bundle. If the bundle
        // exists but has no index key, toString turns the missing value into the text "null".
        val index = backStackEntry.arguments!!.getString("index").toString()

        favouritequotes(
            navController = navController,
            mainActivity = mainActivity,
            index = index
        )
    }
}

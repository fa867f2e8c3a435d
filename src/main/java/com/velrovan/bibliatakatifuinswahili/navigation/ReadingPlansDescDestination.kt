/*
 * Composes the reading plan description screen after storing Screen.readingplansdesc.route in
 * three utils navigation fields. Unlike the home and category destinations, it sets the screen
 * back condition and skips setVersereadscreenvalue.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.readingplans.readingplandesc
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class ReadingPlansDescDestination(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.readingplansdesc.route)
        // Here the back condition is the route value. The other destinations that set it pass
        // fixed literals such as "quotesImage".
        utils.setScreenBackCondition(Screen.readingplansdesc.route)
        utils.setReadingplan_search_screen_backHandler(Screen.readingplansdesc.route)
        readingplandesc(
            mainActivity, navController
        )
    }
}

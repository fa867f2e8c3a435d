/*
 * Composes readingplansearchScreen as a navigation destination after passing its route to three
 * utils setters.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.readingplans.readingplansearchScreen
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class ReadingplansearchDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        // Same setters as the active and completed plan destinations, except the search screen
        // back handler setter, which this destination does not call.
        utils.setReadingplanScreenHandler(Screen.readingplansearchScreen.route)
        utils.setVersereadscreenvalue(Screen.readingplansearchScreen.route)
        utils.setScreenHandling_variableForReadingPlans(Screen.readingplansearchScreen.route)

// Composed after the setters on every recomposition.
readingplansearchScreen(mainActivity, navController)


    }
}

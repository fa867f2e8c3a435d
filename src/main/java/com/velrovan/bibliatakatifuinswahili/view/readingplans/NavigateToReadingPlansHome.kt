/*
 * A no-argument callback that sends the given controller to the reading plans home route.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.navigation.Screen

class NavigateToReadingPlansHome(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.navigate(route = Screen.readingplanshome.route)
    }
}

/*
 * Composable entry for the miracle prayer detail destination, registered with utils under
 * Screen.description's route. It turns the index route argument into a string for
 * MiraclePrayersDetailed.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.MiraclePrayersDetailed
import com.velrovan.bibliatakatifuinswahili.view.utils

class MiraclePrayerDetailRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        utils.setReadingplanScreenHandler(Screen.description.route)
        utils.setScreenBackCondition("miracleprayerdescription")
        MiraclePrayersDetailed(
            mainActivity = mainActivity,
            navController = navController,
            index = entry.arguments?.getString("index").toString()
        )
    }
}

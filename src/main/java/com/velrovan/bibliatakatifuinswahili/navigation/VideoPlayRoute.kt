/*
 * Composable entry for the video playback destination. It pulls the index and category_name1 route
 * arguments from the back-stack entry and hands them, with the activity and controller, to
 * videoplaydemo.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.video.videoplaydemo

class VideoPlayRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        utils.setReadingplanScreenHandler(Screen.videoplay.route)
        utils.setScreenBackCondition("videoplay")
        // Each !! throws when the entry has no arguments bundle. No toString is applied here,
        // unlike in the other routes, so a missing key reaches videoplaydemo as null.
        val index = entry.arguments!!.getString("index")
        val categoryName = entry.arguments!!.getString("category_name1")
        videoplaydemo(
            mainActivity = mainActivity,
            navController = navController,
            index = index,
            category_name1 = categoryName
        )
    }
}

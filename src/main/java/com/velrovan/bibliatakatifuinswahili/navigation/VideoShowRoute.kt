/*
 * Shows the videos of one category: each composition registers this route and the "videoshow" back
 * tag with utils, then reads the category id and name from the back-stack arguments for
 * video_show.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.video.video_show

class VideoShowRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.videoshow.route)
        utils.setScreenBackCondition("videoshow")
        // Unlike the image routes, a missing arguments bundle throws through !!, while a missing
        // key passes null rather than the text "null".
        val categoryId =
            backStackEntry.arguments!!.getString(
                "category_id"
            )
        val categoryname =
            backStackEntry.arguments!!.getString("category_name")
        video_show(
            navController, mainActivity, categoryId,
            categoryname
        )
    }
}

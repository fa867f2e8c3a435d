/*
 * Renders the favourite-video playback destination. On each composition it records the favourites
 * route and a back-condition key through utils, then reads "videoimage" and "id" from the back
 * stack entry's arguments. Finally it draws favvideoplaydemo with the stored activity and
 * controller.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.video.favvideoplaydemo

@OptIn(ExperimentalAnimationApi::class)

class FavVideoPlayScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // These utils calls run before favvideoplaydemo and again on every recomposition. Whatever
        // they set is therefore in place while the screen draws.
        utils.setReadingplanScreenHandler(Screen.videofav.route)
        utils.setScreenBackCondition("videofavScreen")
        // arguments!! throws a NullPointerException if the entry carries no bundle. A missing key
        // makes getString return null, which toString turns into the text "null".
        val videoimage =
            backStackEntry.arguments!!.getString("videoimage")
                .toString()
        val videoid =
            backStackEntry.arguments!!.getString("id").toString()

        favvideoplaydemo(mainActivity, navController)
    }
}

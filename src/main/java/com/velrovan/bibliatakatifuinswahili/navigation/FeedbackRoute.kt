/*
 * Composable entry for the feedback destination. It reads the screenName route argument from the
 * back-stack entry and passes it, with the controller and activity, to feedback.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.feedback
import com.velrovan.bibliatakatifuinswahili.view.utils

class FeedbackRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        utils.setReadingplanScreenHandler(Screen.feedback.route)
        utils.setScreenBackCondition("FeedbackScreen")
        feedback(
            navController = navController,
            mainActivity = mainActivity,
            screenName = entry.arguments!!.getString("screenName").toString()
        )
    }
}

/*
 * Presents the rate-us destination. The two references supplied at construction are passed
 * unchanged to rateusscreen whenever invoke runs inside an animated navigation scope.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.rateusscreen

@OptIn(ExperimentalAnimationApi::class)
class RateUsScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * Requires an AnimatedContentScope receiver, so it cannot be called from a plain composable.
     * The back stack entry is ignored.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        rateusscreen(mainActivity, navController)
    }
}

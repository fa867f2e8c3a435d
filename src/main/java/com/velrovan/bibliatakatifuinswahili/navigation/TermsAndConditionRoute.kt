/*
 * Composable entry for the terms and conditions destination. It passes
 * Screen.termsandCondition.route to setFindPrevious_Screen and to utils, then draws
 * TermsandCondition with the route's controller and activity.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.TermsandCondition
import com.velrovan.bibliatakatifuinswahili.view.image.setFindPrevious_Screen
import com.velrovan.bibliatakatifuinswahili.view.utils

class TermsAndConditionRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // This is called before the utils setters, the reverse of PrivacyPolicyRoute. All three
        // setters run on every composition of this destination.
        setFindPrevious_Screen(Screen.termsandCondition.route)

        utils.setReadingplanScreenHandler(Screen.termsandCondition.route)
        utils.setScreenBackCondition("termsandConditionScreen")

        TermsandCondition(
            navController = navController,
            mainActivity = mainActivity
        )
    }
}

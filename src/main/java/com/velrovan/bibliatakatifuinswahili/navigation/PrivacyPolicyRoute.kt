/*
 * Composable entry for the privacy policy destination. Before drawing Privacypolicy, it hands this
 * route to three setters: the two utils ones and setFindPrevious_Screen. All three run again on
 * each recomposition.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.Privacypolicy
import com.velrovan.bibliatakatifuinswahili.view.image.setFindPrevious_Screen
import com.velrovan.bibliatakatifuinswahili.view.utils

class PrivacyPolicyRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        utils.setReadingplanScreenHandler(Screen.privacy.route)
        utils.setScreenBackCondition("privacyScreen")
        // Here the route goes to setFindPrevious_Screen after the utils calls, whereas
        // TermsAndConditionRoute calls it first.
        setFindPrevious_Screen(Screen.privacy.route)
        Privacypolicy(
            navController = navController,
            mainActivity = mainActivity
        )
    }
}

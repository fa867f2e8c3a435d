/*
 * Turns the praises home screen into a navigation destination. invoke calls Praises_homeScreen
 * with the stored activity and controller and does not use the animation scope or back-stack
 * entry.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.praises.Praises_homeScreen

class PraisesHomeRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {


        Praises_homeScreen(mainActivity,  navController)
    }

}

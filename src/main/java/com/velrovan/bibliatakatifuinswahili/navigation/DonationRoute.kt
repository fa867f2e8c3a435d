/*
 * Turns the donation screen into a navigation destination. invoke ignores the animation scope and
 * the back-stack entry, and calls fundDonation with the activity and controller given to the
 * constructor.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.fundDonation

class DonationRoute(private val mainActivity: MainActivity, private val navController:NavHostController)
        {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        fundDonation(mainActivity,  navController)

    }

}

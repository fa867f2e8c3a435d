/*
 * Navigation destination whose invoke composes settingMenuprivacyandterms by forwarding the
 * activity and nav controller held since construction; it sets no utils state before composing.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.settingMenuprivacyandterms

internal class SettingMenuprivacyandtermsDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {


    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        settingMenuprivacyandterms(mainActivity, navController)
    }
}

/*
 * Wraps a NavHostController as a no-argument callback that calls navigateBackToHomeScreen on it
 * each time it is invoked.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.navigateBackToHomeScreen

class NavigateHomeAction(private val navHostController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navHostController.navigateBackToHomeScreen()
    }
}

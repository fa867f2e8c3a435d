package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.view.homeScreenRoute

/**
 * Goes back to the home the user chose, dropping the screens above it; when it is not on the back
 * stack it opens in place of them.
 */
fun NavHostController.navigateBackToHomeScreen() {
    val home = homeScreenRoute(context)
    if (!popBackStack(home, false)) navigate(home) { popUpTo(graph.id) { inclusive = true } }
}

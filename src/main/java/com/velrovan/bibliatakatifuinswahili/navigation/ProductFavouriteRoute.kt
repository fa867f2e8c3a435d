/*
 * Turns the product favourites screen into a navigation destination. Only the controller is held,
 * and invoke passes it to ProductFavourite without using the scope or entry.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.view.bibleProduct.ProductFavourite

class ProductFavouriteRoute(
    private val navController: NavHostController
) {


    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {


        ProductFavourite(navController = navController)
    }

}

/*
 * Navigation option lambda that pops the back stack up to the home route, given with four literal
 * null argument segments.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.navigation.NavOptionsBuilder

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

internal object HomeNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Screen.home.route + "/null /null /null /null")
    }
}

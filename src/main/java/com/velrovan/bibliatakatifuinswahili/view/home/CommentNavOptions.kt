package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.navigation.NavOptionsBuilder

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

/**
 * Pops every screen above the home entry that has no arguments, leaving home beneath the comment
 * view.
 */
internal object CommentNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Pops back to the home route opened without book, chapter or verse arguments
        navigate.popUpTo(Screen.home.route + "/null /null /null /null")
    }
}

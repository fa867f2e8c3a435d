/*
 * Navigation options for verse compare. They pop the back stack to the home route whose four
 * arguments are "null", the same target the comment navigation uses.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.navigation.NavOptionsBuilder

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

internal object VersecompareNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Screen.home.route + "/null /null /null /null")
    }
}

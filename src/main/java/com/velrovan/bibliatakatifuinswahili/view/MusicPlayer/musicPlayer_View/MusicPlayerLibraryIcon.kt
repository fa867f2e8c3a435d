/*
 * Holds a composable lambda that draws the n_mylibrary drawable as a white icon with no
 * accessibility label.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.bibliatakatifuinswahili.R

/**
 * No size modifier is set, so Icon sizes itself from the painter. The white tint replaces the
 * drawable's own colours and keeps its transparency.
 */
internal object MusicPlayerLibraryIcon {

    //My library icon
    val content : @Composable () -> Unit = {

        Icon(
            painter = painterResource(id = R.drawable.n_mylibrary),
            contentDescription = null,
            tint = Color.White,
        )
    }

}

/*
 * Draws the n_mylibrary drawable with a fully transparent tint. The icon takes up space in the
 * layout but shows nothing.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.bibliatakatifuinswahili.R

/**
 * It uses the same painter as MusicPlayerLibraryIcon and sets no size modifier. Swapping one for
 * the other keeps the layout size and only makes the drawable disappear.
 */
internal object MusicPlayerHiddenLibraryIcon {

    //My library icon
    val content : @Composable () -> Unit = {

        Icon(
            painter = painterResource(id = R.drawable.n_mylibrary),
            contentDescription = null,
            tint = Color.Transparent,
        )
    }

}

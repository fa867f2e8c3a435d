/*
 * Draws the standard Material search icon with a fully transparent tint, so it takes up space but
 * stays invisible.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only the Color.Transparent tint sets this apart from MusicPlayerSearchIcon. Both measure the
 * same, so either can take the same slot without moving its neighbours.
 */
internal object MusicPlayerHiddenSearchIcon {

    //Search icon
    val content : @Composable () -> Unit = {

        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = Color.Transparent,
        )
    }

}

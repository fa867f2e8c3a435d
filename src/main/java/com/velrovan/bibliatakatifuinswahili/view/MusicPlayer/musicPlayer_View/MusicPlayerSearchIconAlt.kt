/*
 * Holds a composable lambda that draws the standard Material search icon in white with no
 * accessibility label.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * It renders exactly what MusicPlayerSearchIcon renders, but the two are separate objects. A
 * change made here does not reach the other icon.
 */
internal object MusicPlayerSearchIconAlt {

    //Search icon
    val content : @Composable () -> Unit = {

        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = Color.White
        )
    }

}

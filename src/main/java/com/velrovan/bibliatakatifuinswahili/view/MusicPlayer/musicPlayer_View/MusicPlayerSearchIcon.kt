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
 * No size modifier is given, so Icon uses its default size for the vector. The white tint
 * overrides the vector's own fill colour.
 */
internal object MusicPlayerSearchIcon {

    //Search icon
    val content : @Composable () -> Unit = {

        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = Color.White
        )
    }

}

/*
 * Holds a composable lambda that draws a white left-pointing arrow for the top bar, sized by
 * reading utils.iconfortopbar as dp.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * It draws the same arrow as MusicPlayerBackIcon, but the two are separate objects. A change to
 * the tint or size here leaves the other icon as it is.
 */
internal object MusicPlayerBackIconAlt {

    //Top-bar - Back arrow icon
    val content : @Composable () -> Unit = {

        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }

}

/*
 * Holds a composable lambda that draws a left-pointing arrow as a white top-bar icon, sized by
 * reading utils.iconfortopbar as a dp value.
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
 * The lambda takes no parameters, so callers can pass content straight into an icon slot. Its
 * contentDescription is null, so accessibility services announce no label.
 */
internal object MusicPlayerBackIcon {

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

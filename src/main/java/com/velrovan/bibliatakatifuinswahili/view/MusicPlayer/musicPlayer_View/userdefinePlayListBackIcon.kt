/*
 * Stores one white left-arrow icon as a composable value, sized from utils.iconfortopbar.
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

internal val userdefinePlayListBackIcon: @Composable () -> Unit = @Composable {
    // The content description is the empty string, whereas the arrows in the other pieces objects
    // pass null.
    Icon(Icons.Default.KeyboardArrowLeft, "",
        modifier=Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White

    )
}

package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.bibliatakatifuinswahili.view.utils

object UserdefineSongListPieces {
    internal val backIcon: @Composable () -> Unit = @Composable {
        // A null content description keeps this arrow out of accessibility output.
        Icon(Icons.Default.KeyboardArrowLeft, null,
            modifier=Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White

        )
    }

    internal val hiddenBackIcon: @Composable () -> Unit = @Composable {
        // This is the same size as the arrow in backIcon but tinted transparent, so it takes that
        // space while showing nothing. Zero elevation draws no shadow.
        Icon(Icons.Default.KeyboardArrowLeft, null,
            modifier=Modifier.size(utils.iconfortopbar.dp).shadow(elevation = 0.dp),
            tint = Color.Transparent

        )
    }

    // Intentionally renders nothing
    internal val emptySlot: @Composable () -> Unit = @Composable {

    }
}

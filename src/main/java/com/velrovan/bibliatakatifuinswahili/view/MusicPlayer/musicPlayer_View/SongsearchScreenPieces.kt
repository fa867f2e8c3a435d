/*
 * Holds two composable lambdas, stored as values so callers can pass them as slot content: a white
 * left-arrow icon sized from utils.iconfortopbar, and a small spacer to sit beside it.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.bibliatakatifuinswahili.view.utils

object SongsearchScreenPieces {
    internal val backIcon: @Composable () -> Unit = @Composable {
        // A null content description marks the arrow as decorative, so accessibility services skip
        // it.
        Icon(Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier=Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White

        )
    }

    internal val backIconSpacer: @Composable () -> Unit = @Composable {
        // An empty Spacer with 8 dp padding on every side takes 16 × 16 dp, since the padding on
        // both sides adds up.
        Spacer(modifier = Modifier.padding(8.dp))
    }
}

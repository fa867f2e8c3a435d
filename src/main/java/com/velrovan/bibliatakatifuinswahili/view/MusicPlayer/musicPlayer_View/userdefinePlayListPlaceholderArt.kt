/*
 * Draws the bundled musicplayer_placeholder drawable as a composable value.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.velrovan.bibliatakatifuinswahili.R

internal val userdefinePlayListPlaceholderArt: @Composable () -> Unit = @Composable {
    // FillBounds stretches the image on both axes to whatever size the caller gives it, ignoring
    // its aspect ratio.
    Image(painterResource(R.drawable.musicplayer_placeholder), null,
        contentScale = ContentScale.FillBounds)
}

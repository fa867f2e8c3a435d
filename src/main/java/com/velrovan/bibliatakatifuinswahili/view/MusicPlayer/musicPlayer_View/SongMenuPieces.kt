/*
 * Holds two composable pieces for the song menu: an empty slot and song artwork loaded
 * asynchronously with Coil. Both are created once by composableLambdaInstance and reused. The
 * artwork reads tempSongImage.value each time it composes.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.bibliatakatifuinswahili.R

object SongMenuPieces {
    /**
     * Draws nothing, filling a required slot with no content.
     */
    internal val emptySlot: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1169285993,
        tracked = false,
        @Composable { },
    ) as Function2<Composer, Int, Unit>
    internal val songArt: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 168031360,
        tracked = false,
        @Composable {
            // rememberAsyncImagePainter keeps the painter across recompositions and loads the
            // image asynchronously. The placeholder drawable shows while the image loads and also
            // replaces a failed load. Crop fills the bounds and trims whatever overflows.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(data = tempSongImage.value).apply {
                        placeholder(R.drawable.musicplayer_placeholder)
                        error(R.drawable.musicplayer_placeholder)
                    }.build()
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        },
    ) as Function2<Composer, Int, Unit>
}

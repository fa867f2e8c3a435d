/*
 * Supplies the show-more screen with two fixed composable pieces, a white back arrow and a 150 dp
 * placeholder artwork. Each is created once with composableLambdaInstance and reused on every
 * composition. They render the same as the back arrow and placeholder in QueueScreenPieces but
 * carry their own keys, so the two screens never share a group identity.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils

object ShowMoreScreenPieces {
    /**
     * The arrow's size follows utils.iconfortopbar, so changing that value resizes this icon and
     * the other screens' back arrows together.
     */
    internal val backIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 2022090173,
        tracked = false,
        @Composable {
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White
            )
        },
    ) as Function2<Composer, Int, Unit>
    internal val placeholderArt: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -483534940,
        tracked = false,
        @Composable {
            // The image is loaded synchronously from resources with painterResource, with no
            // network or async step involved.
            Image(
                painter = painterResource(R.drawable.musicplayer_placeholder),
                contentDescription = null,
                modifier = Modifier.size(size = 150.dp),
                contentScale = ContentScale.Fit
            )
        },
    ) as Function2<Composer, Int, Unit>
}

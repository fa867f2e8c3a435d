/*
 * Provides the song list screen's top-bar arrows as two fixed composable pieces: a visible white
 * back arrow and an invisible one of the same size. Both are built once by
 * composableLambdaInstance, each with its own key and tracked = false. The same instances are
 * reused on every composition, so passing them as slot content does not create new lambdas each
 * time the screen recomposes.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.view.utils

object SongListScreenPieces {
    /**
     * A white left arrow that accessibility services treat as decorative, because its
     * contentDescription is null.
     */
    internal val backIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1638025770,
        tracked = false,
        @Composable {
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White
            )
        },
    ) as Function2<Composer, Int, Unit>
    /**
     * Takes the same iconfortopbar square as backIcon but draws nothing visible: the tint is
     * transparent and zero elevation casts no shadow.
     */
    internal val hiddenBackIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -162779231,
        tracked = false,
        @Composable {
            // It is still a laid-out Icon of the same size, so putting it in place of backIcon
            // does not shift neighbouring content.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .shadow(elevation = 0.dp), tint = Color.Transparent
            )
        },
    ) as Function2<Composer, Int, Unit>
}

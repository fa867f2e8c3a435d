/*
 * Holds ready-made composable pieces for the queue screen as fields of one object: a white back
 * arrow (twice, under different keys), a 150 dp placeholder artwork and two slots that draw
 * nothing. Each piece is built by composableLambdaInstance once, when the object is first used,
 * and the same instance is handed out on every composition. Callers therefore pass these fields
 * into content slots instead of writing new lambdas. Every piece carries its own integer key,
 * which the runtime uses to tell the groups apart. tracked = false skips recording where each
 * lambda is read, which holds up because every field is a val.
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

object QueueScreenPieces {
    /**
     * A left-pointing arrow tinted white and sized by utils.iconfortopbar in dp. Its
     * contentDescription is null, so accessibility services treat it as decorative.
     */
    internal val backIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1630244021,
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
     * Draws the musicplayer_placeholder drawable inside a fixed 150 dp square. ContentScale.Fit
     * scales the whole image to fit, so a non-square image leaves empty bands rather than being
     * cut.
     */
    internal val placeholderArt: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 451730114,
        tracked = false,
        @Composable {
            Image(
                painter = painterResource(R.drawable.musicplayer_placeholder),
                contentDescription = null,
                modifier = Modifier.size(size = 150.dp),
                contentScale = ContentScale.Fit
            )
        },
    ) as Function2<Composer, Int, Unit>
    /**
     * Same icon as backIcon under a separate key, so the composition treats the two uses as
     * distinct groups.
     */
    internal val emptyQueueBackIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1696670717,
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
     * Composes and lays out nothing, for slots that must be given content but should stay blank.
     */
    internal val emptySlot: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 449895748,
        tracked = false,
        @Composable { },
    ) as Function2<Composer, Int, Unit>
    /**
     * Identical to emptySlot; only its key differs.
     */
    internal val emptySlotAlt: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1698505083,
        tracked = false,
        @Composable { },
    ) as Function2<Composer, Int, Unit>
}

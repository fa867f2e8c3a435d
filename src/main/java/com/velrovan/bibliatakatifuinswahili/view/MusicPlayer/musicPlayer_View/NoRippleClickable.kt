/*
 * A click modifier that shows no ripple or other press indication, built inside composed so each
 * element keeps its own state.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // remember keeps one interaction source per element across recompositions.
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
}

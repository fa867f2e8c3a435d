/*
 * Supplies two stateless composable lambdas for the audio bible screen to pass as slot content:
 * one embeds an empty platform View, the other draws a black cancel icon.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.view.View
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.velrovan.bibliatakatifuinswahili.R

/**
 * Composable lambdas shared by the audio bible screen.
 */
object AudioBibleScreenPieces {
    /**
     * The factory builds a plain View from the composition's context, and the Unit key starts the
     * effect once on entry.
     */
    internal val blankView: @Composable () -> Unit = {
        AndroidView(
            factory = { context -> View(context) },
        )
        DisposableEffect(Unit) {
            // Leaving composition runs this empty block.
            onDispose { }
        }
    }
    /**
     * A null contentDescription marks the icon as decorative for accessibility services.
     */
    internal val cancelIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.cancel),
            contentDescription = null,
            modifier = Modifier.size(utils.size25.dp),
            tint = Color.Black,
        )
    }
}

/*
 * Wraps the caller's content in a 48 dp square box with the content centred, runs onClick on tap
 * and reports the box to accessibility as a button.
 */
package com.velrovan.bibliatakatifuinswahili.view.commonComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * An icon button that shows no ripple when tapped.
 */
@Composable
fun NoRippleEffectIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // A null indication is what drops the ripple; the remembered interaction source stays the same
    // across recompositions. The caller's modifier comes before size, so its own modifiers wrap
    // outside the fixed 48 dp box.
    Box(
        modifier = modifier
            .size(48.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) { content() }
}

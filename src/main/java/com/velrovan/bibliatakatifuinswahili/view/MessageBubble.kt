/*
 * Draws content inside a box filled with the given colour in 10 dp rounded corners; the caller's
 * modifier comes before the background, so padding in it lies outside the bubble.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A rounded bubble of color around content. */
@Composable
fun MessageBubble(modifier: Modifier, color: Color, content: @Composable () -> Unit) {
    Box(modifier.background(color, RoundedCornerShape(10.dp))) { content() }
}

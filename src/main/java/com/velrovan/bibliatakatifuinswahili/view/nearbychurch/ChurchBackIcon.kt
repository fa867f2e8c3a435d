/*
 * Draws the previous drawable as a white Material icon; it has no click handling of its own.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun ChurchBackIcon() {
    // A single-space description is passed here, where ChurchShareIcon passes null.
    Icon(
        painter = painterResource(R.drawable.previous),
        contentDescription = " ",
        modifier = Modifier,
        tint = Color.White
    )
}

/*
 * Draws the share drawable as a white Material icon, with no click handling of its own.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun ChurchShareIcon() {
    // A null description makes accessibility services treat the icon as decorative.
    Icon(
        painter = painterResource(R.drawable.share),
        contentDescription = null,
        tint = Color.White
    )
}

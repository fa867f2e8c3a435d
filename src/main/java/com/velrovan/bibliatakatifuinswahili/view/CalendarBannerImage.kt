/*
 * Draws the calendar banner drawable as a composable image that fills whatever bounds its caller
 * gives it.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun CalendarBannerImage () {
    // FillBounds scales width and height separately, so the banner can stretch.
    Image(
        painter = painterResource(R.drawable.compain),
        contentDescription = "",
        contentScale = ContentScale.FillBounds
    )
}

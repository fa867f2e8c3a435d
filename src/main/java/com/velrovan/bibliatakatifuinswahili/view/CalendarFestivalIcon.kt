/*
 * Shows a festival icon chosen from utils.APPTYPE, with no content description so it stays
 * decorative.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun CalendarFestivalIcon () {
    Image(
        painter = painterResource(if (utils.APPTYPE==2) R.drawable.quran_festival else R.drawable.festival),
        contentDescription = null,
        modifier = Modifier
    )
}

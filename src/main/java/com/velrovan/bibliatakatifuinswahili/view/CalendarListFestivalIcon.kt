/*
 * List variant of the festival icon: a decorative image whose drawable depends on utils.APPTYPE.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun CalendarListFestivalIcon () {
    Image(
        painter = painterResource(if (utils.APPTYPE==2) R.drawable.quran_festival else R.drawable.festival),
        contentDescription = null,
        modifier = Modifier
    )
}

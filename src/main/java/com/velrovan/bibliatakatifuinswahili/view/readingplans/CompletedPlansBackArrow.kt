/*
 * Holds a white left-arrow icon as a composable lambda for a top bar. Its size comes from
 * utils.iconfortopbar in dp, and it has no content description, so accessibility services treat it
 * as decorative.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.view.utils

internal object CompletedPlansBackArrow {
    val icon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White,
        )
    }
}

/*
 * Draws a white icon that follows the grid/list flag: a true flag shows the list drawable and
 * false shows the grid drawable.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

class GridListIcon(
    private val gridAndList: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The flag is read during composition, so the icon redraws each time the toggle changes
        // gridAndList.
        Icon(
            painter = painterResource(id = if (gridAndList.value) R.drawable.listicon else R.drawable.gridicon),
            tint = Color.White,
            contentDescription = ""
        )
    }
}

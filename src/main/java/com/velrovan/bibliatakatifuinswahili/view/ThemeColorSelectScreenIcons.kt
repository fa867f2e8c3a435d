/*
 * Holds a single replaceable composable lambda that draws a white rounded left-arrow icon.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object ThemeColorSelectScreenIcons {
    /**
     * The size is utils.iconfortopbar converted to Float and read as dp, so that number sets both
     * width and height.
     */
    @JvmField
    var backIcon: @Composable () -> Unit = {
        Icon(imageVector =Icons.Rounded.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(Dp(utils.iconfortopbar.toFloat())), tint=
        Color.White
        );
    }
}

/*
 * Draws a white left-arrow icon that pops the given navigation back stack when tapped, with no
 * ripple shown.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.noRippleClickable

@Composable
fun ThemeschangeBackIcon(navController: NavHostController){
    // The size comes from utils.iconfortopbar read as dp, and with a null content description
    // accessibility services treat the icon as decorative.
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = null,
        modifier = Modifier.size(utils.iconfortopbar.dp)
            .noRippleClickable { navController.popBackStack() },
        tint = Color.White
    )
}

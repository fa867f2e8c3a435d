/*
 * Holds four replaceable composable lambdas that draw white icons. Three of them load drawables
 * from the app's resources through painterResource, which only works inside a composition. The
 * fourth is a Material vector icon.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object ThemeSeventHomeScreenIcons {
    /**
     * This Icon overload takes a Painter rather than an ImageVector. Its description is passed as
     * null, so the icon is decorative.
     */
    @JvmField
    var menuIcon: @Composable () -> Unit = {
        Icon(
            painter= painterResource(id = com.velrovan.bibliatakatifuinswahili.R.drawable.ic_baseline_dehaze_24), contentDescription = null, tint = Color.White
        );

    }

    /**
     * The empty string is passed positionally as contentDescription.
     */
    @JvmField
    var imageIcon: @Composable () -> Unit =  {
        Icon(
            painter= painterResource(id = com.velrovan.bibliatakatifuinswahili.R.drawable.ic_baseline_image_24), "", tint = Color.White
        );

    }

    @JvmField
    var settingIcon: @Composable () -> Unit  = {
        Icon(
                painter = painterResource(id= com.velrovan.bibliatakatifuinswahili.R.drawable.setting),
                contentDescription = "", tint = Color.White);

    }

    /**
     * Only this icon sets an explicit 30dp size. The others keep Icon's default size.
     */
    @JvmField
    var homeIcon: @Composable () -> Unit  = {
        Icon(imageVector = Icons.Default.Home, contentDescription = null, modifier = Modifier.size(30.dp) ,tint = Color.White
        );
    }
}

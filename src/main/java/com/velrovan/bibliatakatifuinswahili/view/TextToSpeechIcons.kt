/*
 * Holds five icons, each a composable lambda in a field of a singleton object that draws one
 * Material icon when called inside a composition. @JvmField exposes each lambda as a static field
 * for Java callers. Because each field is a var, any caller can swap in another lambda, and every
 * later use then gets the replacement.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.graphics.Color as AndroidColor
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object TextToSpeechIcons {
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    @JvmField
    var roundedCloseIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Close, contentDescription =null);

    }

    /**
     * The hex tint is parsed again each time the lambda composes. parseColor throws
     * IllegalArgumentException on a malformed string.
     */
    @JvmField
    var leftArrowIcon: @Composable () -> Unit =  {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription =  "", modifier = Modifier,
            tint = Color(AndroidColor.parseColor("#59A1D8")));

    }

    @JvmField
    var rightArrowIcon: @Composable () -> Unit  = {
        Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription="",
            tint = Color(AndroidColor.parseColor("#59A1D8")));

    }

    /**
     * With no tint, the icon takes the surrounding content color, unlike whiteCloseIcon, which
     * forces white.
     */
    @JvmField
    var closeIcon: @Composable () -> Unit  = {
        Icon(imageVector = Icons.Default.Close, contentDescription =null);
    }

    @JvmField
    var whiteCloseIcon: @Composable () -> Unit  = {
        Icon(imageVector = Icons.Default.Close, contentDescription ="",tint= Color.White);
    }
}

/*
 * Holds a white search icon as a composable lambda that can be passed to a @Composable () -> Unit
 * parameter.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object CompletedPlansSearchIcon {
    /**
     * No size modifier is set, so the Material Icon falls back to its default 24 dp, unlike
     * CompletedPlansBackArrow.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = Color.White
        )
    }
}

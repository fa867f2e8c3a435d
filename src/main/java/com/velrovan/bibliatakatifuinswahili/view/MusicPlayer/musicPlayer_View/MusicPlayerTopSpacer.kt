/*
 * Supplies an empty gap that can be added to a lazy list as an item.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Typed as a LazyItemScope extension for a LazyListScope item call. The 7dp padding on every side
 * gives a 14dp gap, the same as MusicPlayerBottomSpacer.
 */
internal object MusicPlayerTopSpacer {

    //Spacer item in a lazy list
    val content : @Composable LazyItemScope.() -> Unit = {

        Spacer(modifier = Modifier.padding(7.dp))
    }

}

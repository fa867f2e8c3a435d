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
 * Typed as a LazyItemScope extension to fit a LazyListScope item call. The 6dp padding applies to
 * every side, so the gap measures 12dp, 2dp less than the top and bottom spacers.
 */
internal object MusicPlayerCategorySpacer {

    //Spacer item in a lazy list
    val content : @Composable LazyItemScope.() -> Unit = {

        Spacer(modifier = Modifier.padding(6.dp))
    }

}

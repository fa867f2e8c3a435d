/*
 * Shows the selected favourite's address inside a white MessageBubble, with the text colour set by
 * isDark. The BoxScope argument is not used, and the caller's modifier is applied to the bubble.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.view.MessageBubble

class ChruchAddressBubbleBox(private val isDark:Boolean){
    @Composable
    operator fun invoke(boxScope: BoxScope, modifier: Modifier) {
            // The caller's modifier sizes and places only the bubble. The inner text keeps its own
            // fixed 8 dp padding.
            MessageBubble(
                modifier = modifier,
                color = Color.White
            ) {
                // A null selection throws here.
                Text(
                    text = getFavSelectedItem()!!.chruch_address,
                    modifier = Modifier.padding(8.dp),
                    color = if(isDark) Color.White else Color.Black
                )
            }
    }




}

/*
 * Shows the selected favourite's distance inside a white MessageBubble. When the distance string
 * is exactly "0.0", the bubble is still drawn but has no text in it. The BoxScope argument is not
 * used.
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

class ChruchAddressDistanceBubble(private val isDark:Boolean){
    @Composable
    operator fun invoke(boxScope: BoxScope, modifier: Modifier) {
            MessageBubble(
                modifier = modifier,
                color = Color.White) {
                // A distance of "0.0" is not shown
                if (getFavSelectedItem()?.distance ?: "0" != "0.0") {
                    // The check compares strings, so only "0.0" is hidden, while "0" or "0.00"
                    // would still show. For example, a distance of "2.5" shows " 2.5 km from your
                    // location", keeping the leading space.
                    Text(
                        text = " ${getFavSelectedItem()?.distance} km from your location",
                        modifier = Modifier.padding(8.dp),
                        color = if(isDark) Color.White else Color.Black
                    )
                }
            }

    }
}

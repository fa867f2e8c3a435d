/*
 * Shows the same distance line as ChruchAddressDistanceBubble, but as bare padded text. It is
 * composed only when the selected favourite's distance string is not exactly "0.0".
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ChruchAddressDistanceText(private val isDark:Boolean){
    @Composable
    operator fun invoke() {
            // A distance of "0.0" is not shown
            if (getFavSelectedItem()?.distance ?: "0" != "0.0") {
                // The selection is read twice, once for the check and once for the text. With a
                // distance of "3.1", this shows " 3.1 km from your location".
                Text(
                    text = " ${getFavSelectedItem()?.distance} km from your location",
                    modifier = Modifier.padding(8.dp),
                    color = if (isDark) Color.White else Color.Black)
            }

    }
}

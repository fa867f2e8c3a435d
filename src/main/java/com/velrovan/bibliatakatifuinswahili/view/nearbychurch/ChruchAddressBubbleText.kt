/*
 * Shows the selected favourite's address as padded text without a bubble, coloured white when
 * isDark is true and black otherwise.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ChruchAddressBubbleText(private val isDark:Boolean){
    @Composable
    operator fun invoke() {
            // Because of the !!, composing this view with no selected favourite throws.
            Text(
                text = getFavSelectedItem()!!.chruch_address,
                modifier = Modifier.padding(8.dp),
                color = if(isDark) Color.White else Color.Black
            )
    }

}

/*
 * Shows a phone number in a white MessageBubble, and tapping the text opens the dial pad through
 * ChruchAddressPhoneClick using the same activity and number. Unlike the address and distance
 * views, it takes the number from its constructor instead of the selected favourite. The BoxScope
 * argument is not used.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.MessageBubble

class ChruchAddressPhoneBubble(private val phoneNo:String, private val isDark: Boolean, private val mainActivity: MainActivity){

    @Composable
    operator fun invoke(boxScope: BoxScope, modifier: Modifier) {
            // A new ChruchAddressPhoneClick is built each time this runs. The number it dials is
            // the same phoneNo string that is displayed.
            MessageBubble(
                modifier = modifier,
                color = Color.White
            ) {
                // The 8 dp padding sits inside the clickable area, so taps there dial too.
                Text(
                    text = phoneNo, modifier =
                    Modifier
                        .clickable(onClick = ChruchAddressPhoneClick(mainActivity,phoneNo))
                        .padding(8.dp)
                    , color = if(isDark) Color.White else Color.Black)

            }

    }



}

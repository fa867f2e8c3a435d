/*
 * Shows a phone number as padded text coloured by isDark, and tapping it opens the dial pad
 * through ChruchAddressPhoneClick. It is the bubble-free counterpart of ChruchAddressPhoneBubble
 * and does not read the selected favourite.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.MainActivity

class ChruchAddressPhoneText(private val phoneNo:String, private val isDark: Boolean, private val mainActivity: MainActivity){
    @Composable
    operator fun invoke() {
            // The clickable modifier comes before padding, so the 8 dp margin is part of the tap
            // target. The number dialled is the same phoneNo that is displayed.
            Text(
                text = phoneNo, modifier =
                Modifier
                    .clickable (onClick = ChruchAddressPhoneClick(mainActivity,phoneNo) )
                    .padding(8.dp)
                , color = if(isDark) Color.White else Color.Black)
    }
}

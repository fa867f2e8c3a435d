package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2

class ChruchAddressBubbleText(private val isDark:Boolean): Function2<Composer,Int,Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The body runs unless the flag bits in i report no change while the composer is skipping.
        // In that case skipToGroupEnd keeps the earlier output.
        if (i and 0b1011 != 0b0010 || !composer.skipping)
        {
            // A favourite must be selected: !! throws if getFavSelectedItem() returns null.
            Text(
                text = getFavSelectedItem()!!.chruch_address,
                modifier = Modifier.padding(8.dp),
                color = if(isDark) Color.White else Color.Black
            )
        }
        else
        {
            composer.skipToGroupEnd()
        }
    }

}

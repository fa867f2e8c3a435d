/*
 * Shows the selected favourite's description as a single text item in a lazy list. The selection
 * is read through getFavSelectedItem each time invoke runs. The text colour follows isDark, and
 * the font size depends on whether utils.TabDevice reports the activity as a tablet.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * Item content for a lazy list that shows the selected favourite's description. The LazyItemScope
 * argument is not used.
 */
class AboutusScreenForFavItem(private val mainActivity: MainActivity,private val isDark:Boolean){
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
            // If there is no selection or the description is null, the elvis gives an empty
            // string, so this view never throws.
            val ChurchDesc = getFavSelectedItem()?.chruch_description ?: ""
                // Tablets get 19 and other devices 15, both passed through getNonScaledSp. The
                // text uses weight W400 and the regular font resource.
                Text(
                    text = ChurchDesc,
                    style = TextStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = if (utils.TabDevice(mainActivity)) 19.getNonScaledSp() else 15.getNonScaledSp(),
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.regular)),
                    )
                )
    }

}

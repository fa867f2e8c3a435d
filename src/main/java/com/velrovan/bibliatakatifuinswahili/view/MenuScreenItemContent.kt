/*
 * Draws the face of one menu tile as a Column that spaces an icon and its label evenly. Both the
 * icon and the label are read from iconsSetting_menu at the given index. Being a @Composable () ->
 * Unit, an instance can be passed wherever composable content is expected.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode

internal class MenuScreenItemContent(
    private val index: Int,
    private val mainActivity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .shadow(0.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When the tile's img is null, neither the image nor the label is drawn, so the column
            // stays empty. The icon is a square of 90dp on tablets and 75dp otherwise. FillBounds
            // stretches it to that square whatever its aspect ratio.
            iconsSetting_menu[index].img?.let { img ->
                Image(
                    painter = painterResource(id = img),
                    contentDescription = null,
                    modifier = Modifier.size(if (utils.isTabDevice(mainActivity)) 90.dp else 75.dp),
                    contentScale = ContentScale.FillBounds
                )
                val name = iconsSetting_menu[index].name

                // With APPTYPE 2, the text colour depends on darkmode alone. For example, with
                // dark mode on at index 4, APPTYPE 2 gives white text, but any other APPTYPE gives
                // black because index 4 falls in 3..5.
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth(),
                    // Outside APPTYPE 2, dark mode gives white text only to tiles outside positions 3..5 and not at index 1, 4, 7, ...
                    color = if ((if (utils.APPTYPE == 2) {darkmode.value} else
                            darkmode.value && (index <=2 || index >5) && (index <1 ||(index+2)%3 !=0)
                                )) Color.White else Color.Black,
                    fontSize = getNonScaledSp(utils.default_fontSize),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )

            }
        }
    }
}

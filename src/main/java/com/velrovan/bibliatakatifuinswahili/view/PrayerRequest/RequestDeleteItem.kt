package com.velrovan.bibliatakatifuinswahili.view.PrayerRequest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.utils

//Delete Button
val RequestDeleteItem: @Composable RowScope.() -> Unit = {

    Icon(
        painter = painterResource(id = R.drawable.alarm_deleteicon),
        contentDescription = "",
        modifier = Modifier.size(utils.size18.dp), tint = Color.Black
    )

    val AvenirNextRegular =
        FontFamily(
            Font(R.font.regular)
        )

    Text(
        text = "Delete",
        modifier = Modifier
            .padding(start = 5.dp),
        color = Color.Black,
        fontSize = utils.size14.getNonScaledSp(),
        fontFamily = AvenirNextRegular
    )

}

package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp

/**
 * The label of the alarm permission prompt's dismiss button, black on the prompt's white card.
 */
@Composable
fun RowScope.alarmPermissionDismissContent(mainActivity: MainActivity) {
    Text(
        text = mainActivity.resources.getString(R.string.cancel),
        color = Color.Black,
        fontSize = getNonScaledSp(14),
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}

/**
 * The label of the alarm permission prompt's confirm button, white on the theme colour.
 */
@Composable
fun RowScope.alarmPermissionConfirmContent(mainActivity: MainActivity) {
    Text(
        text = mainActivity.resources.getString(R.string.allow),
        color = Color.White,
        fontSize = getNonScaledSp(14),
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}

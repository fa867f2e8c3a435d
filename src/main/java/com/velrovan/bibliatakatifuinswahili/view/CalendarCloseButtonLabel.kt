/*
 * Renders the localized close label in white with the regular font, sized from
 * utils.default_fontSize through getNonScaledSp.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp

@Composable
internal fun RowScope.CalendarCloseButtonLabel () {
    Text(
        text = stringResource(R.string.label_Close),
        color = Color.White,
        fontSize = getNonScaledSp(utils.default_fontSize),
        fontFamily = FontFamily(Font(R.font.regular))
    )
}

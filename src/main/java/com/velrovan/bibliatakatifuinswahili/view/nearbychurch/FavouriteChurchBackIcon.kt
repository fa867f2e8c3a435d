package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun FavouriteChurchBackIcon() {
    // This matches ChurchBackIcon. The single-space description keeps the icon visible to
    // accessibility services.
    Icon(
        painter = painterResource(R.drawable.previous),
        contentDescription = " ",
        modifier = Modifier,
        tint = Color.White
    )
}

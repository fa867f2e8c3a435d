/*
 * Matches VerseSearchCancelIcon except for the white tint, so it stays visible on dark backgrounds
 * in the verse search field.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

internal object VerseSearchWhiteCancelIcon {
  @Composable
  public operator fun invoke() {
    Icon(
      painter = painterResource(R.drawable.cancel),
      contentDescription = "",
      modifier = Modifier,
      tint = Color.White,
    )
  }
}

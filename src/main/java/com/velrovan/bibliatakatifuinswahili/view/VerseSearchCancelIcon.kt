/*
 * Draws the cancel drawable tinted black at its own size, with no modifier, for use as an icon
 * slot in the verse search field.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

internal object VerseSearchCancelIcon {
  @Composable
  public operator fun invoke() {
    Icon(
      painter = painterResource(R.drawable.cancel),
      contentDescription = "",
      modifier = Modifier,
      tint = Color.Black,
    )
  }
}

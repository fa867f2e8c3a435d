/*
 * Shows the verse search field's placeholder text, coloured by a packed ARGB Long.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object VerseSearchHint {
  @Composable
  public operator fun invoke() {
    Text(text = "search verse here", color = Color(4289641160))
  }
}

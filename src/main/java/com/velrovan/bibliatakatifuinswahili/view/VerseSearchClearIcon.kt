/*
 * Shows the rounded Clear icon from the Material icon set with no content description, for the
 * verse search field's clear slot.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable

internal object VerseSearchClearIcon {
  @Composable
  public operator fun invoke() {
    Icon(imageVector = Icons.Rounded.Clear, contentDescription = null)
  }
}

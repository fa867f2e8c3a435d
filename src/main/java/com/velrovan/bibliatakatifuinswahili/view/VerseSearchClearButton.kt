/*
 * Renders the cancel drawable in black inside an IconButton, so that tapping it closes the verse
 * search and empties its text.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.velrovan.bibliatakatifuinswahili.R

internal object VerseSearchClearButton {
  @Composable
  public operator fun invoke() {
    // The click writes the package-level sea and word, so every composable reading them recomposes
    // with the search state turned off and the text field reset.
    IconButton(onClick = {
          sea.value = false
          word = TextFieldValue("")
        }) {
          Icon(painter = painterResource(R.drawable.cancel), contentDescription = "", modifier = Modifier, tint = Color.Black)
        }
  }
}

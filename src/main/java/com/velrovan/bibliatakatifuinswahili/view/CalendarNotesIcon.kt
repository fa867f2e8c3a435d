/*
 * Displays the notes drawable as a decorative icon, skipped by accessibility because its
 * description is null.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun CalendarNotesIcon () {
    // Sized by the drawable itself, since Modifier carries no constraints.
    Image(
        painter = painterResource(R.drawable.notes),
        contentDescription = null,
        modifier = Modifier
    )
}

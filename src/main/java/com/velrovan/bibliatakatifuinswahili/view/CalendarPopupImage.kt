/*
 * Shows the popup picture: when the image string in scope has content it is loaded through Coil,
 * otherwise a bundled backup drawable is drawn. The loaded picture fills its bounds, while the
 * backup keeps its aspect ratio with Fit.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.bibliatakatifuinswahili.R

@Composable
internal fun CalendarPopupImage () {
    // Both null and an empty string take the backup branch.
    if (!image.isNullOrEmpty()) {
        val imageUrl = image
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .apply {
                    // The same placeholder drawable shows while loading and again if the request
                    // fails, so a failed load still shows a picture.
                    placeholder(R.drawable.placeholder_reading_plan)
                    error(R.drawable.placeholder_reading_plan)
                }
                .build()
        )
        Image(
            painter = painter,
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
    } else {
        // Just show the image directly
        Image(
            painter = painterResource(R.drawable.popup_backupimage),
            contentDescription = "",
            contentScale = ContentScale.Fit
        )
    }

}

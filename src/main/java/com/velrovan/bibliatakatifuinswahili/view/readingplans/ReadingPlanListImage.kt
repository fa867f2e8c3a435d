/*
 * Shows a plan's image in list rows. It uses a Coil request that shows a bundled placeholder while
 * loading and stretches the image to fill its bounds.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.R

class ReadingPlanListImage(
    private val planList: List<readingPlan_planDetails>,
    private val index: Int
) {

    @Composable
    operator fun invoke() {

        // index must lie inside planList, or composing this image throws.
        val image = planList[index].planImage

        // The request is built from LocalContext.current, so it can only be created during
        // composition.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data = image)
                    .apply(block = fun ImageRequest.Builder.() {
                        // The placeholder is shown until the image data arrives.
                        placeholder(R.drawable.placeholder_reading_plan)
                        // Failure uses the same drawable, so a failed load looks the same as one
                        // still loading.
                        error(R.drawable.placeholder_reading_plan)
                    }).build()
            ),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
    }
}

/*
 * Shows a plan's image, which Coil loads asynchronously from its planImage value.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails

class ReadingPlanCardImage(
    private val planList: List<readingPlan_planDetails>,
    private val index: Int
) {

    @Composable
    operator fun invoke() {
        // FillBounds scales width and height separately, so an image with a different aspect ratio
        // than its slot is stretched, not cropped.
        Image(
            painter = rememberAsyncImagePainter(
                model = planList[index].planImage
            ),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
    }
}

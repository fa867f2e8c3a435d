/*
 * Draws the drawable resource stored on the list entry at index, stretched to fill its bounds, and
 * draws nothing when that entry's img is null.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.bibliatakatifuinswahili.view.SettingEntitys

class ThemefiveLazyColumnImage(
    private val commonlist: List<SettingEntitys>,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null check and the let read img separately from the same entry; a null
        // contentDescription marks the image as decorative for accessibility services.
        if (commonlist[index].img != null) {
            commonlist[index].img?.let {
                Image(
                    painterResource(id = it),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }

}

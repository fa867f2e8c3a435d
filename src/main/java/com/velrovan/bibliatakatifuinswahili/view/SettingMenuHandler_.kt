/*
 * Holds a settings menu row that also carries its own corner shape and padding. Id and shape have
 * no defaults, padding defaults to zero and isEnable to true.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

data class SettingMenuHandler_( val id: Int, val imageVector: ImageVector? = null, val ImageId: Int? = null, val shape: RoundedCornerShape, val titleName: String = "", val padding: PaddingValues = PaddingValues(0.dp), val isToggleAvilable: Boolean = false,val Screen: String? = "",  val isEnable: Boolean = true)

package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every field has a default: id -1, empty title, Screen "" rather than null, and no image set.
 */
data class SettingMenuHandler( val id: Int = -1, val imageVector: ImageVector? = null, val ImageId: Int? = null, val titleName: String = "", val isToggleAvilable: Boolean = false, val Screen: String? = "",  val isEnable: Boolean = true, val isHeading :Boolean = false)

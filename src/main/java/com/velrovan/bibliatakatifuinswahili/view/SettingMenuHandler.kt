/*
 * Models one settings menu row with an icon given as a vector or a resource id, a title, a screen
 * route and several flags. Both secondary constructors call the primary one. The first maps
 * navigationIcon to ImageId, navigateTo to Screen and isBanner to isHeading. The second leaves
 * imageVector null and stores link as Screen.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.ui.graphics.vector.ImageVector

data class SettingMenuHandler( val id: Int = -1, val imageVector: ImageVector? = null, val ImageId: Int? = null, val titleName: String = "", val isToggleAvilable: Boolean = false, val Screen: String? = "",  val isEnable: Boolean = true, val isHeading :Boolean = false, val showBannerAd: Boolean = false) {
    /** The settings menu's form: a banner entry is a section heading. */
    constructor(id: Int = -1, imageVector: ImageVector? = null, title: String, isBanner: Boolean = false, navigateTo: String? = "", showBannerAd: Boolean = false, navigationIcon: Int? = null) :
            this(id, imageVector, navigationIcon, title, Screen = navigateTo, isHeading = isBanner, showBannerAd = showBannerAd)

    /** The account section's form. */
    constructor(menuId: Int, iconId: Int, titleName: String, link: String? = "") : this(menuId, null, iconId, titleName, Screen = link)
}

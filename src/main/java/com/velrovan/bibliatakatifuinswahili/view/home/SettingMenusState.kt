/*
 * Holds the settings menu load state; a default instance is loading, with no menus and no error.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import com.velrovan.bibliatakatifuinswahili.view.SettingEntitys

data class SettingMenusState(
    val Loading:Boolean = true,
    val settingMenus:List<SettingEntitys> = listOf(),
    val Error:Boolean = false
)

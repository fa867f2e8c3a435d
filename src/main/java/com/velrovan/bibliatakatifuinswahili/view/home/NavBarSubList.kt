/*
 * Holds one navigation menu entry; SubList defaults to empty and isMenuEnable defaults to true.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import com.velrovan.bibliatakatifuinswahili.view.SettingEntitys

data class NavBarSubList(
    val MainMenuId:Int,val MainMenuImage: Int,val MainMenuName:String,
    val isHaveSubList:Boolean,val SubList: List<SettingEntitys> = listOf(),val isMenuEnable:Boolean = true
)

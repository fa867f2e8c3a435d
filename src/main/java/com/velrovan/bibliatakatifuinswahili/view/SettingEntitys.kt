/*
 * Holds a setting's id, optional image id and name, compared by all three.
 */
package com.velrovan.bibliatakatifuinswahili.view

data class SettingEntitys(val id: Int, val img: Int?, val name: String)

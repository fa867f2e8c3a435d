package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.compose.ui.graphics.painter.Painter

/**
 * One tile of the home menu grid. It holds a Compose Painter, so it is a plain data class and not
 * a table.
 */
data class SettingEntity(val id: Int, val img: Painter, val name: String)

package com.velrovan.bibliatakatifuinswahili.model

import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.popupimageentity

/** The server's popup images for one app. */
data class popupimage(val result: String, val data: List<popupimageentity>)

package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite image of the server's; type is "quote" for image quotes, "wallpaper" for wallpapers. */
@Entity(tableName = "imagefavourite")
data class imagefavourite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val image_id: String,
    val category_id: String,
    val image: String,
    val type: String
)

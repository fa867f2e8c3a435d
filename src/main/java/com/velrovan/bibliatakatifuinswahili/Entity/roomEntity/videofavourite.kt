package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite video of the server's. */
@Entity(tableName = "videofavourite")
data class videofavourite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val video_id: String,
    val category_id: String,
    val video_name: String,
    val video_image: String,
    val video_url: String
)

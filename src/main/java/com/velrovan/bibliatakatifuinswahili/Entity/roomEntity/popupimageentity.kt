package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A popup image of the server's, as it sends it and as it is kept. id is the local row id;
 * loaded turns true once the image has been shown.
 */
@Entity(tableName = "popupimage")
data class popupimageentity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val image_id: String,
    val app_id: String,
    val image_name: String,
    val image: String,
    val loaded: Boolean
)

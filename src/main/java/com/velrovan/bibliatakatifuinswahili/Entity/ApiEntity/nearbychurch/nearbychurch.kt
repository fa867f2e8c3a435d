package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The server's churches, nearest first. */
data class nearbychurch(val result: String, val data: List<churchData>)

/**
 * One church, as the server sends it and as the favourite church is kept. distance is in km from
 * the location the app sent, "0.0" when it sent none.
 */
@Entity(tableName = "favouritechurch")
data class churchData(
    @PrimaryKey val chruch_id: String,
    val chruch_name: String,
    val chruch_address: String,
    val chruch_description: String?,
    val chruch_phone: String,
    val chruch_landline: String,
    val distance: String?
)

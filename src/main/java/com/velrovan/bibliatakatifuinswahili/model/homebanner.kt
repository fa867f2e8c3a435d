package com.velrovan.bibliatakatifuinswahili.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The banner server's answer: result "1" means data holds the current banners.
 */
data class homebanner(val result: String, val data: List<homebannerData>)

/**
 * One home banner, as the server sends it and as it is kept in the table. id is the local row id;
 * the server's own id is banner_id. Dates are yyyy-MM-dd.
 */
@Entity(tableName = "homebanner")
data class homebannerData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val banner_date_is_available: String,
    val banner_end_date: String,
    val banner_id: String,
    val banner_image_url: String,
    val banner_name: String,
    val banner_start_date: String,
    val banner_type: String,
    val banner_type_name: String,
    val book_number: String,
    val chapter_number: String,
    val feature_name: String,
    val festivel_date: String,
    val festivel_name: String,
    val festivel_web_url: String,
    val is_active: String,
    val promotion_name: String,
    val promotion_web_url: String,
    val subscription_type: String,
    val verse_number: String,
    val video_type: String,
    val video_url: String
)

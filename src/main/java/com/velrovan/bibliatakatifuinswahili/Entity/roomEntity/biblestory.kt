package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity

/**
 * A Bible story the reader marked read (kind "read") or saved to their library (kind "saved"),
 * with what reopens it: its category and subcategory ids and the quiz set it came from.
 */
@Entity(tableName = "biblestory", primaryKeys = ["quiz_id", "kind"])
data class biblestory(
    val quiz_id: String,
    val kind: String,
    val title: String,
    val category_id: String,
    val is_sub_category_avalilable: String,
    val sub_category_id: String,
    val question_version: String
)

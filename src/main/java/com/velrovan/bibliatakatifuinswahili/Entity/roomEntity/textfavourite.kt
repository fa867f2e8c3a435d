package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite text quote, kept as the server sent it: text_id is its quotes_id, text its
 * quotes_name. bibleCategory is the Bible the user had chosen when saving it.
 */
@Entity(tableName = "textfavourite")
data class textfavourite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val category_id: String,
    val text_id: String,
    val text: String,
    val author: String,
    val quotes_type: String,
    val book_number: String,
    val chapter_number: String,
    val verse_number: String,
    val bibleCategory: Int
)

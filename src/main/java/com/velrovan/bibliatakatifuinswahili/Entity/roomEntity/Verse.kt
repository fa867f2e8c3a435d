package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One verse. book_num, chapter_num and verse_num are 0-based; bible_id is its translation
 * (BibleVersion), 0 for the Swahili text.
 */
@Entity(tableName = "verses")
data class Verse(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val book_num: Int,
    val chapter_num: Int,
    val verse_num: Int,
    val verse: String,
    val bible_id: Int = 0
)

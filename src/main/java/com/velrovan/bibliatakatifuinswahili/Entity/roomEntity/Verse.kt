package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One verse. book_num, chapter_num and verse_num are 0-based.
 */
@Entity(tableName = "verses")
data class Verse(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val book_num: Int,
    val chapter_num: Int,
    val verse_num: Int,
    val verse: String
)

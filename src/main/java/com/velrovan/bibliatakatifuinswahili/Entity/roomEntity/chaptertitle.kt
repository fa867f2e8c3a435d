package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A section heading inside a chapter. book_Num and chapter_No are 1-based; verse_No is written as
 * "<verse>@@", the verse the heading stands above.
 */
@Entity(tableName = "chaptertitle")
data class chaptertitle(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val book_Num: Int,
    val chapter_No: Int,
    val verse_No: String,
    val title: String
)

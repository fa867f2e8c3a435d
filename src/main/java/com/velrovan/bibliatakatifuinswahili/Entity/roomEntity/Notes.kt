package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The reader's note on a verse. book, chapter and verseIndex are 0-based.
 */
@Entity(tableName = "notes")
data class Notes(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val book: Int,
    val chapter: Int,
    val verseIndex: Int,
    val note: String,
    val timestamp: Long
)

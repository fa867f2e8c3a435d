package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The verse chosen for one day. book_Id, chapter and verse are 1-based; timestamp is when it was
 * chosen.
 */
@Entity(tableName = "verseoftheday")
data class verseoftheday(
    @PrimaryKey val timestamp: Long,
    val book_Id: Int?,
    val chapter: Int?,
    val verse: String?
)

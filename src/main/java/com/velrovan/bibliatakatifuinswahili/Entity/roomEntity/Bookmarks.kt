package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A bookmarked verse. book, chapter and verse are 0-based; isInternet records whether the phone
 * was online when it was saved.
 */
@Entity(tableName = "bookmarks")
data class Bookmarks(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val book: Int,
    val chapter: Int,
    val verse: Int,
    val timestamp: Long,
    val isInternet: Boolean
)

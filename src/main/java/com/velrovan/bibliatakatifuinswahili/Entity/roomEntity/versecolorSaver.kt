package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A highlighted verse and its colour as "#rrggbb". book, chapter and verseIndex are 0-based.
 */
@Entity(tableName = "versecolor")
data class versecolorSaver(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val book: Int,
    val chapter: Int,
    val verseIndex: Int,
    val color: String,
    val creationTimestamp: Long,
    val isInternet: Boolean
)

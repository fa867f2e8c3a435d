package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One bundled translation. Its verses are the rows of verses with this bible_id; 0 is the Swahili
 * text.
 */
@Entity(tableName = "bibleversions")
data class BibleVersion(
    @PrimaryKey val bible_id: Int,
    val name: String,
    val language: String
)

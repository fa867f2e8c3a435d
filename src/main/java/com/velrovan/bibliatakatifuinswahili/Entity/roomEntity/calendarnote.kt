package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A note the user wrote on a day of the festival calendar; note_date is yyyy-MM-dd. */
@Entity(tableName = "calendarnote")
data class calendarnote(@PrimaryKey(autoGenerate = true) val id: Int, val note_date: String, val note: String)

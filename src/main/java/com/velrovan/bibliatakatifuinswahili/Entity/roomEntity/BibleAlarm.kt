package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One Bible alarm: it rings every day at hour:minute while it is on, showing its label.
 */
@Entity(tableName = "bible_alarm")
data class BibleAlarm(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val hour: Int,
    val minute: Int,
    val label: String,
    val enabled: Boolean = true
)

package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reading plan, as the server sends it and, once the user starts it, as it is kept.
 * planReadings holds one reading a day, "book:chapter" (1-based), the days separated by ",".
 * The last four fields are the user's: days done, whether the plan is completed, and the daily
 * reminder (on or off, and its next time in milliseconds).
 */
@Entity(tableName = "readingPlan_planDetails")
data class readingPlan_planDetails(
    @PrimaryKey val planId: String,
    val planName: String,
    val planDescription: String,
    val planImage: String?,
    val planDaysCount: Int,
    val planPublisherName: String,
    val planPublisherDetails: String,
    val planPublisherSiteLink: String,
    val categoryId: String,
    val categoryTitle: String,
    val planReadings: String,
    val daysCompleted: Int,
    val isCompleted: Boolean,
    val reminderOn: Boolean,
    val reminderTime: Long
)

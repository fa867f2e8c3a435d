/*
 * Room accessor for the bible_alarm table: alarms listed in time order, one fetched by id, and
 * whole rows inserted, updated or deleted.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.BibleAlarm

@Dao
interface BibleAlarmDao {
    @Query("SELECT * FROM bible_alarm ORDER BY hour, minute") fun getAll(): List<BibleAlarm>
    /**
     * Null when no alarm has that id.
     */
    @Query("SELECT * FROM bible_alarm WHERE id = :id") fun get(id: Int): BibleAlarm?
    @Insert fun insert(alarm: BibleAlarm): Long
    @Update fun update(alarm: BibleAlarm)
    @Delete fun delete(alarm: BibleAlarm)
}

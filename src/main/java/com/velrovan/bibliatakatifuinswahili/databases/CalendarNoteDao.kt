/*
 * Room accessor for the user's calendar notes, read by month and removed by id.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.calendarnote

/**
 * byMonth compares the first seven characters of note_date, so a note is found only when its
 * stored date text starts with its yyyy-MM month.
 */
@Dao
interface CalendarNoteDao {
    /** month is yyyy-MM. */
    @Query("SELECT * FROM calendarnote WHERE substr(note_date, 1, 7) = :month ORDER BY note_date, id") fun byMonth(month: String): List<calendarnote>
    @Insert fun insert(note: calendarnote)
    @Query("DELETE FROM calendarnote WHERE id = :id") fun delete(id: Int)
}

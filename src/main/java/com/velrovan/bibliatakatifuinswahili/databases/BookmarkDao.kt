/*
 * Three Room accessors for marks a reader puts on single verses; deletes match on position and
 * remove every row there, and each full list comes newest first.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Bookmarks
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Notes
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.versecolorSaver

// The reader's own rows: bookmarks, notes and highlights, each found by book, chapter and verse.

@Dao
interface BookmarkDao {
    @Insert fun insert(bookmark: Bookmarks)
    @Query("DELETE FROM bookmarks WHERE book = :book AND chapter = :chapter AND verse = :verse")
    fun delete(book: Int, chapter: Int, verse: Int)
    /**
     * A count above 0 means the verse is bookmarked; insert sets no conflict strategy, so a clash
     * on the primary key throws instead of replacing.
     */
    @Query("SELECT COUNT(*) FROM bookmarks WHERE book = :book AND chapter = :chapter AND verse = :verse")
    fun count(book: Int, chapter: Int, verse: Int): Int
    @Query("SELECT * FROM bookmarks ORDER BY timestamp DESC") fun getAll(): List<Bookmarks>
}

@Dao
interface NoteDao {
    @Insert fun insert(note: Notes)
    @Query("DELETE FROM notes WHERE book = :book AND chapter = :chapter AND verseIndex = :verse")
    fun delete(book: Int, chapter: Int, verse: Int)
    /**
     * Null when the verse has no note; if several rows share the position, Room returns the first
     * one.
     */
    @Query("SELECT note FROM notes WHERE book = :book AND chapter = :chapter AND verseIndex = :verse")
    fun note(book: Int, chapter: Int, verse: Int): String?
    @Query("SELECT * FROM notes ORDER BY timestamp DESC") fun getAll(): List<Notes>
}

@Dao
interface VerseColorDao {
    @Insert fun insert(row: versecolorSaver)
    /**
     * Changes a highlight in place; it touches no row when the verse has none, so a first colour
     * goes through insert instead.
     */
    @Query("UPDATE versecolor SET color = :color, creationTimestamp = :timestamp WHERE book = :book AND chapter = :chapter AND verseIndex = :verse")
    fun update(book: Int, chapter: Int, verse: Int, color: String, timestamp: Long)
    @Query("DELETE FROM versecolor WHERE book = :book AND chapter = :chapter AND verseIndex = :verse")
    fun delete(book: Int, chapter: Int, verse: Int)
    /**
     * Null when the verse is not highlighted.
     */
    @Query("SELECT color FROM versecolor WHERE book = :book AND chapter = :chapter AND verseIndex = :verse")
    fun color(book: Int, chapter: Int, verse: Int): String?
    @Query("SELECT * FROM versecolor ORDER BY creationTimestamp DESC") fun getAll(): List<versecolorSaver>
}

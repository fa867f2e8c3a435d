/*
 * Room accessor for the translations list and their verses, each verse query filtered by bible_id
 * so translations never mix.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.BibleVersion
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Verse

/** The bundled translations and their verses. */
@Dao
interface BibleVersionDao {
    @Insert fun insertAll(versions: List<BibleVersion>)
    @Query("SELECT * FROM bibleversions ORDER BY bible_id") fun getAll(): List<BibleVersion>
    /**
     * Ordered by book, chapter and verse, so results come in Bible order.
     */
    @Query("SELECT * FROM verses WHERE bible_id = :bible ORDER BY book_num, chapter_num, verse_num")
    fun verses(bible: Int): List<Verse>
    /**
     * Null when that verse is missing; book, chapter and verse are the 0-based numbers the loader
     * stores.
     */
    @Query("SELECT * FROM verses WHERE bible_id = :bible AND book_num = :book AND chapter_num = :chapter AND verse_num = :verse")
    fun verse(bible: Int, book: Int, chapter: Int, verse: Int): Verse?
    @Query("SELECT * FROM verses WHERE bible_id = :bible AND verse LIKE '%' || :word || '%' ORDER BY book_num, chapter_num, verse_num")
    fun search(bible: Int, word: String): List<Verse>
}

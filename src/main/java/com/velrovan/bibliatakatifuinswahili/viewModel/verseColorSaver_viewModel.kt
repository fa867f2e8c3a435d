/*
 * Stores verse highlight colours and applies the highlight popup's events to them; every read and
 * write addresses a verse by book, chapter and verse number.
 */
package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.versecolorSaver
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/** What the highlight popup does to a verse; bibleId is the translation it was read in. */
sealed class HighLightEvent {
    /**
     * Insert takes a complete row, while update changes only the colour and timestamp.
     */
    data class InsertHighLightColor(val row: versecolorSaver) : HighLightEvent()
    data class UpdateHightLightColor(
        val booknum: Int, val chapter: Int, val verseIndex: Int, val color: String, val timestamp: Long, val bibleId: Int
    ) : HighLightEvent()
    data class DeleteHighLightColor(val booknum: Int, val chapter: Int, val verseIndex: Int, val bibleId: Int) : HighLightEvent()
}

/**
 * The highlighted verses. A highlight belongs to the verse's place, so it shows in every
 * translation.
 */
class verseColorSaver_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).versecolorDao()

    fun getColor(book: Int, chapter: Int, verse: Int): String? = dao.color(book, chapter, verse)
    /**
     * True for any stored colour, even an empty string; only a missing colour gives false.
     */
    fun check(book: Int, chapter: Int, verse: Int): Boolean = dao.color(book, chapter, verse) != null
    fun getAllHighlights(): List<versecolorSaver> = dao.getAll()

    /**
     * Update and delete events carry bibleId, but the DAO is given only book, chapter and verse,
     * so they reach the verse whatever translation it was marked in.
     */
    fun onEvent(event: HighLightEvent) {
        when (event) {
            is HighLightEvent.InsertHighLightColor -> dao.insert(event.row)
            is HighLightEvent.UpdateHightLightColor ->
                dao.update(event.booknum, event.chapter, event.verseIndex, event.color, event.timestamp)
            is HighLightEvent.DeleteHighLightColor -> dao.delete(event.booknum, event.chapter, event.verseIndex)
        }
    }
}

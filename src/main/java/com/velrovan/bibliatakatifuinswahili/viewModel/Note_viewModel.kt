/*
 * Keeps at most one note per verse by deleting before each insert, and reads notes back by book,
 * chapter and verse.
 */
package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Notes
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * The reader's notes, one per verse.
 */
class Note_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).noteDao()

    /** Stores the note of the verse, in place of the one it had. */
    fun saveNote(book: Int, chapter: Int, verse: Int, note: String, timestamp: Long) {
        // Order matters here: inserting first and then deleting would remove the new note as well.
        dao.delete(book, chapter, verse)
        dao.insert(Notes(0, book, chapter, verse, note, timestamp))
    }

    fun getNote(book: Int, chapter: Int, verse: Int): String? = dao.note(book, chapter, verse)
    fun deleteNote(book: Int, chapter: Int, verse: Int) = dao.delete(book, chapter, verse)
    /**
     * Only a null note means there is none, so a stored empty string still counts as a note.
     */
    fun NoteChecker(book: Int, chapter: Int, verse: Int): Boolean = dao.note(book, chapter, verse) != null
    fun getAllNotes(): List<Notes> = dao.getAll()
}

/*
 * Wraps the bookmark DAO and addresses a verse by its book, chapter and verse numbers; each call
 * goes straight to the DAO without caching.
 */
package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Bookmarks
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * The bookmarked verses.
 */
class Bookmark_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).bookmarkDao()

    fun InsertBook(bookmark: Bookmarks) = dao.insert(bookmark)
    fun deleteBookmark(book: Int, chapter: Int, verse: Int) = dao.delete(book, chapter, verse)
    /**
     * Any count above zero, duplicates included, reads as bookmarked.
     */
    fun isBookmarked(book: Int, chapter: Int, verse: Int): Boolean = dao.count(book, chapter, verse) > 0
    fun getAllBookmarks(): List<Bookmarks> = dao.getAll()
}

/*
 * Reads the Bible's books through a book DAO fetched once per view model; readAllbylist returns
 * the list bare, while the BookList event wraps the same getAll result in BookListEventReturnType.
 */
package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Book
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * It has a single value, so the when in BibleBookEvents needs no else branch.
 */
enum class BibleBookEvent { BookList }

data class BookListEventReturnType(val bookDetailList: List<Book>?)

/**
 * The books of the Bible from the database.
 */
class BibleViewModel(application: Application) : AndroidViewModel(application) {
    private val bookDao = bibleDatabase.getInstance(application).bookDao()

    fun readAllbylist(): List<Book> = bookDao.getAll()

    fun BibleBookEvents(event: BibleBookEvent, bookNum: Int): BookListEventReturnType = when (event) {
        BibleBookEvent.BookList -> BookListEventReturnType(bookDao.getAll())
    }
}

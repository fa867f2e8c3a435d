package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * The chapters the reader has marked as read.
 */
class mark_viewModel(application: Application) : AndroidViewModel(application) {
    /** 0-based chapters of a book that are marked as read. */
    fun markedChapters(book: Int): List<Int> = bibleDatabase.getInstance(getApplication()).markasreadDao().chapters(book)
}

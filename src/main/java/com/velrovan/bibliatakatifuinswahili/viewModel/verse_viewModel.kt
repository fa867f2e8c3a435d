package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Verse
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * The verses of the bundled Bible text.
 */
class verse_viewModel(application: Application) : AndroidViewModel(application) {
    fun displayAllverseList(): List<Verse> = bibleDatabase.getInstance(getApplication()).verseDao().getAll()
}

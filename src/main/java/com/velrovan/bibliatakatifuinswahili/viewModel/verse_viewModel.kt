package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Verse
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * The verses of the bundled Bible text, in the translation chosen in pref BIBLECATEGORYVALUE.
 */
class verse_viewModel(application: Application) : AndroidViewModel(application) {
    fun displayAllverseList(): List<Verse> = bibleDatabase.getInstance(getApplication()).bibleversionDao()
        .verses(utils.sharedHelper.getInt(getApplication(), "BIBLECATEGORYVALUE"))
}

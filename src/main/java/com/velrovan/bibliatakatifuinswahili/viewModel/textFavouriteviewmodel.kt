package com.velrovan.bibliatakatifuinswahili.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.textfavourite
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * The favourite text quotes. A quote is a favourite under the Bible category it was saved with.
 * (The package is lower-case as its callers import it; the file stays beside the other view models.)
 */
class textFavouriteviewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).textfavouriteDao()

    fun insertimages(quote: textfavourite) = dao.insert(quote)
    fun checkfavimage(quotesId: String, bibleCategory: Int): Boolean = dao.count(quotesId, bibleCategory) > 0
    fun deleteimage(quotesId: String, bibleCategory: Int) = dao.delete(quotesId, bibleCategory)
    fun getalldata(bibleCategory: Int): List<textfavourite> = dao.getAll(bibleCategory)
}

/*
 * Tracks stored popup images by a loaded flag: callers can ask whether any rows exist, list the
 * rows with a given flag, and set one row's flag by id.
 */
package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.popupimageentity
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase

/**
 * The stored popup images and which of them have been shown.
 */
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).popupimageDao()

    /**
     * True once the table holds any row, whatever its flag.
     */
    fun checkIfTheImageIsHere(): Boolean = dao.count() > 0
    fun getNonLoadedANDLoadedImage(loaded: Boolean): List<popupimageentity> = dao.getByLoaded(loaded)
    fun updateLoadedImage(loaded: Boolean, id: Int) = dao.updateLoaded(loaded, id)
}

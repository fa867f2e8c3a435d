/*
 * Works directly on the text favourite view model and the image favourite DAO, with no screen
 * involved. A text quote saved with Bible value 0 is found only under 0, and a delete under 1
 * leaves it in place. The image toggles show that the same image id is counted separately under
 * each of its two types.
 */
package com.velrovan.bibliatakatifuinswahili

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.imagefavourite
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.textfavourite
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.databases.toggle
import com.velrovan.bibliatakatifuinswahili.viewmodel.textFavouriteviewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite rules: a text quote counts under the Bible it was saved with; an image under its type. */
@RunWith(RobolectricTestRunner::class)
class FavouriteRulesTest {
    @Test fun aTextQuoteIsAFavouriteOnlyUnderItsBibleAndAnImageToggleKeepsToItsType() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val texts = textFavouriteviewmodel(app)
        texts.insertimages(textfavourite(0, "21", "2101", "Bwana ndiye mchungaji wangu", "Zaburi 23:1", "2", "19", "23", "1", 0))
        assertTrue(texts.checkfavimage("2101", 0))
        assertFalse(texts.checkfavimage("2101", 1))
        // Deleting under the other Bible value must leave the row saved under 0 untouched.
        texts.deleteimage("2101", 1)
        assertEquals(listOf("2101"), texts.getalldata(0).map { it.text_id })
        texts.deleteimage("2101", 0)
        assertFalse(texts.checkfavimage("2101", 0))

        val images = bibleDatabase.getInstance(app).imagefavouriteDao()
        images.toggle(imagefavourite(0, "411", "41", "/images/asili-1.png", "wallpaper"))
        images.toggle(imagefavourite(0, "411", "41", "/images/asili-1.png", "quote"))
        // This second wallpaper toggle removes the first one, leaving zero, while the quote toggle
        // in between keeps its count of one.
        images.toggle(imagefavourite(0, "411", "41", "/images/asili-1.png", "wallpaper"))
        assertEquals(0, images.count("411", "wallpaper"))
        assertEquals(1, images.count("411", "quote"))
    }
}

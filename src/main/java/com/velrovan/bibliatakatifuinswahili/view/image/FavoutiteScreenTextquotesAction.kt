/*
 * Click handler for a favourite quote: plays a sound, marks the quote selected and cycles its
 * background image.
 */
package com.velrovan.bibliatakatifuinswahili.view.image

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.textfavourite
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlin.jvm.internal.Ref

/**
 * Writes go through shared Ref holders into the caller's Compose state; index must be valid in
 * both lists.
 */
class FavoutiteScreenTextquotesAction(
    private val mMediaPlayer: MediaPlayer,
    private val selectedindex: Ref.ObjectRef<MutableState<Int>>,
    private val index: Int,
    private val tempArray: Ref.ObjectRef<SnapshotStateList<utils.Companion.verse>>,
    private val getalldataforTextQuotesfavourite: Ref.ObjectRef<List<textfavourite>>
) : () -> Unit {
    override fun invoke() {
        mMediaPlayer.start()
        selectedindex.element.value = index
        // Advance to the next background image, wrapping around after the last one
        var i = tempArray.element[index].indeximage
        // With five backgrounds, 4 wraps to 0 and 2 becomes 3.
        if (i == utils.verseBackground.size - 1) {
            i = 0
        } else {
            i += 1
        }
        // Setting a new element makes the SnapshotStateList record a change; the second field is
        // always empty.
        tempArray.element[index] = utils.Companion.verse(
            getalldataforTextQuotesfavourite.element[index].author,
            "",
            getalldataforTextQuotesfavourite.element[index].text_id,
            getalldataforTextQuotesfavourite.element[index].text,
            i
        )
    }
}

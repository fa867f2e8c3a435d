/*
 * Handles a tap on the add-to-favourites button for the quote at index in the shared
 * textresponseedit list. It builds a textfavourite row from that quote and the stored
 * BIBLECATEGORYVALUE, inserts it through the view model, then reads the favourite status back into
 * checker so the caller's icon can switch. Nothing happens while textresponseedit is null.
 */
package com.velrovan.bibliatakatifuinswahili.view.TextQuotes

import androidx.compose.runtime.MutableState

import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.textfavourite
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.home.adchanger
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewmodel.textFavouriteviewmodel

internal class AddFavouriteClick(
    private val index: Int,
    private val context: MainActivity,
    private val viewModel: textFavouriteviewmodel,
    private val checker: MutableState<Boolean>,
    private val toastchecker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (textresponseedit != null) {
            // The first field is passed as 0. The rest are copied from the quote at index, which
            // must lie inside data's bounds or the lookup throws.
            val quotes =
                textfavourite(
                    0,
                    textresponseedit!!.data[index].category_id,
                    textresponseedit!!.data[index].quotes_id,
                    textresponseedit!!.data[index].quotes_name,
                    textresponseedit!!.data[index].author,
                    textresponseedit!!.data[index].quotes_type,
                    textresponseedit!!.data[index].book_number,
                    textresponseedit!!.data[index].chapter_number,
                    textresponseedit!!.data[index].verse_number,
                    utils.sharedHelper.getInt(context, "BIBLECATEGORYVALUE"),
                )
            viewModel.insertimages(quotes)
            // checker gets whatever checkfavimage now reports for this quote id and category,
            // rather than a fixed true.
            checker.value =
                viewModel.checkfavimage(
                    textresponseedit!!.data[index].quotes_id,
                    utils.sharedHelper.getInt(context, "BIBLECATEGORYVALUE"),
                )
            utils.setALERTCONTENT(
                context.resources.getString(R.string.label_Added_To_Favourites),
            )
            // The toast flag is raised only after the alert text is set, and adchanger is turned
            // off.
            toastchecker.value = true
            adchanger.value = false
        }
    }
}

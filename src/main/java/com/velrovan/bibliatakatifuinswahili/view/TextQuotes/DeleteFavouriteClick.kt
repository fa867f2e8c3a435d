/*
 * Handles a tap on the remove-from-favourites button. It deletes the favourite keyed by the
 * quote's id and the stored BIBLECATEGORYVALUE, reads the status back into checker and shows a
 * toast. It does nothing while textresponseedit is null.
 */
package com.velrovan.bibliatakatifuinswahili.view.TextQuotes

import androidx.compose.runtime.MutableState

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewmodel.textFavouriteviewmodel

internal class DeleteFavouriteClick(
    private val viewModel: textFavouriteviewmodel,
    private val index: Int,
    private val context: MainActivity,
    private val checker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (textresponseedit != null) {
            viewModel.deleteimage(
                textresponseedit!!.data[index].quotes_id,
                utils.sharedHelper.getInt(context, "BIBLECATEGORYVALUE"),
            )
            // checker is set from what the view model reports after the delete, not forced to
            // false.
            checker.value =
                viewModel.checkfavimage(
                    textresponseedit!!.data[index].quotes_id,
                    utils.sharedHelper.getInt(context, "BIBLECATEGORYVALUE"),
                )
            // Unlike the add and copy handlers, this shows the message directly instead of setting
            // toastchecker, and leaves adchanger untouched.
            utils.ToastMessage(
                context,
                context.resources.getString(R.string.label_remove_from_favourites),
            )
        }
    }
}

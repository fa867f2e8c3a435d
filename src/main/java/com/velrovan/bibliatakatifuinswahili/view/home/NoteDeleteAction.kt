/*
 * Deletes the note on the selected verse, with book, chapter and verse taken from shared state. It
 * sets the deletion message, closes the popup and removes the note locally. When a user id is
 * stored, it also calls the remote delete. It then signals a note refresh and recolors the note
 * icon.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.ui.graphics.Color
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.Note_viewModel

internal class NoteDeleteAction(
    private val mainActivity: MainActivity,
    private val notePopupEventHandler: (String) -> Unit,
    private val noter: Note_viewModel,
    private val showSnacBarShow: () -> Unit,
    private val darkmode: Boolean
) : () -> Unit {
    override fun invoke() {
        notespopupText = mainActivity.resources.getString(R.string.note_deleted)
        adchanger.value = false
        notePopupEventHandler("")
        noter.deleteNote(
            utils.booknum.value.toInt(),
            chapernum.value.toInt(),
            verseIndex.value.toInt()
        )
        // user_id is true when no id is stored, so the remote delete runs only for a nonempty id,
        // which the later !! depends on.
        val user_id =
            utils.sharedHelper.getString(mainActivity, "user_id").isNullOrEmpty()
        if (!user_id) {
            DeleteDatasApi(
                mainActivity,
                "3",
                utils.sharedHelper.getLong(
                    mainActivity,
                    "GLOBAL_APP_VERSION_ID"
                ).toString(),
                utils.booknum.value.toInt().toString(),
                chapernum.value.toInt()
                    .toString(),
                verseIndex.value.toInt().toString(),
                utils.sharedHelper.getString(mainActivity, "user_id")!!,
                showSnacBarShow
            )
        }
        // Clearing first makes the next "UpDateNotes" a real change even if the variable already
        // held it.
        commonpopupvariable.value = ""
        commonpopupvariable.value = "UpDateNotes"
        val checker = noter.NoteChecker(
            utils.booknum.value.toInt(),
            chapernum.value.toInt(),
            verseIndex.value.toInt()
        )
        // The icon is red when the view model still finds a note for the verse, otherwise white in
        // dark mode and black otherwise.
        val tappedIconcolor =
            if (checker) Color.Red else if (darkmode) Color.White else Color.Black
        setColorforNoteUpdateIcon(tappedIconcolor)
        notePopupEventHandler("")
    }
}

/*
 * Runs the action for one tapped icon in the verse bottom popup, choosing the action by the item's
 * drawable id. It reads the selected verse from shared holders (utils.booknum, chapernum,
 * verseIndex) and sets shared flags such as commonpopupvariable and bookmark_button that other
 * views observe. The bookmark icon toggles: it deletes or inserts through Bookmark_viewModel, and
 * it also calls the server when a user_id is stored. The navigation icons build route strings from
 * the same verse values.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Bookmarks
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.navigation.isNotDestroyed
import com.velrovan.bibliatakatifuinswahili.view.checkForInternet
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.LoginApis
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.verseindex
import com.velrovan.bibliatakatifuinswahili.view.versecompare.cencelbutton
import com.velrovan.bibliatakatifuinswahili.view.verseeditor.apicallonetime
import com.velrovan.bibliatakatifuinswahili.view.verseeditor.verseeditorvalue
import com.velrovan.bibliatakatifuinswahili.viewModel.Bookmark_viewModel

import java.util.Calendar

/**
 * Implements Function0 so that one instance, holding every dependency from construction, can be
 * handed to a card as its click callback.
 */
internal class BottomPopupAction(
    private val item: bottompopup, private val navController: NavHostController,
    private val bookname: String,  private val mainActivity: MainActivity,
    private val showSnacBarShow: () -> Unit, private val bookmarkObj: Bookmark_viewModel,
    private val loginApisObj: LoginApis, private val noteValueAssign: () -> Unit
) : Function0<Unit> {
    override fun invoke() {

        // An icon that matches none of the branches does nothing.
        when (item.icon) {
            R.drawable.comment -> {
                cencelbutton.value = false
                // The route appends book, chapter and verse in that order. Chapter and verse are
                // zero-based: chapernum 2 and verseIndex 4 give ".../2/4", while the copy action
                // shows them as "3 : 5".
                navController.navigate(Screen.commentview.route + "/${utils.booknum.value}" + "/${chapernum.value}" + "/${verseIndex.value}")
            }

            R.drawable.share -> {
                popUp_state.value = 0
                textClickChecker.value = -1
                sharebottomimages.value = true
                // Copies the selected index into the imported verseindex so the share screen can
                // read it after the popup state is reset.
                verseindex = verseIndex.value
            }

            R.drawable.n_copy -> {
                adchanger.value = false
                commonpopupvariable.value = "VerseCopyPopup"
                // Chapter and verse are shown one-based. For chapernum 0 and verseIndex 2 this
                // gives "Name 1 : 3", a blank line, then the verse text. When APPTYPE is 2 the
                // chapter is left out, giving "Name  : 3".
                val VerseText =
                    bookname+" " + (if (utils.APPTYPE==2) "" else chapernum.value +1) + " : " + (verseIndex.value +1) + "\n\n" +verseContent.value
                utils.CopyText(mainActivity,VerseText)
            }
            R.drawable.n_bookmark -> {
                // True means the verse is already bookmarked, so this branch removes the bookmark.
                // A null value throws here.
                if (bookmark_button.value!!) {
                    adchanger.value = false
                    textClickChecker.value = -1
                    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_remove_from_bookmark)
                    bookmark_button.value = false
                    commonpopupvariable.value = "Bookmarkpopup"
                    // Signed-in users also have the bookmark removed on the server
                    if (utils.sharedHelper.getString(mainActivity, "user_id") != null && utils.sharedHelper.getString(mainActivity,"user_id")?.length != 0) {
                        // The server delete gets type "2", the stored app version id, and the
                        // book, chapter and verse as strings. The plain showSnacBarShow lambda is
                        // passed as the callback.
                        DeleteDatasApi(
                            mainActivity,
                            "2",
                            utils.sharedHelper.getLong(mainActivity,"GLOBAL_APP_VERSION_ID").toString(),
                            utils.booknum.value.toString(),
                            chapernum.value.toString(),
                            verseIndex.value.toString(),utils.sharedHelper.getString(mainActivity,"user_id")!!,showSnacBarShow
                        )
                    }

                    // The local row is removed whether or not the user is signed in, keyed by
                    // book, chapter and verse. Any null value throws.
                    bookmarkObj.deleteBookmark(
                        utils.booknum.value!!,
                        chapernum.value!!,
                        verseIndex.value!!
                    )

                } else {
                    adchanger.value = false
                    // Supplies the current time in milliseconds as the bookmark timestamp.
                    val cal = Calendar.getInstance()
                    commonpopupvariable.value = "Bookmarkpopup"
                    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_bookmark_successfully)
                    // Signed-in users also have the bookmark stored on the server
                    if (utils.sharedHelper.getString(mainActivity, "user_id") != null && utils.sharedHelper.getString(mainActivity,"user_id")?.length != 0) {
                        // The server add also sends the device UDID, the platform "android" and
                        // the app name. The snackbar lambda is wrapped in ShowSnackbarCallback.
                        loginApisObj.socialServiceAddDatatoApi(
                            mainActivity,
                            "2",
                            utils.GetDevice_UDID(mainActivity),
                            "android",
                            mainActivity.resources.getString(R.string.app_name),
                            "",
                            "",
                            utils.sharedHelper.getLong(mainActivity,"GLOBAL_APP_VERSION_ID").toString(),
                            utils.booknum.value.toString(),
                            chapernum.value.toString(),
                            verseIndex.value.toString(),utils.sharedHelper.getString(mainActivity,"user_id")!!,ShowSnackbarCallback(showSnacBarShow))
                    }
                    alerttoastValue.value = false
                    // Marks the verse as bookmarked so the next tap takes the remove branch.
                    bookmark_button.value = true
                    // The row holds 0 as its first value, then book, chapter, verse, the
                    // timestamp, and the result of checkForInternet at save time.
                    val bookmarkTable = Bookmarks(
                        0, utils.booknum.value!!, chapernum.value!!,
                        verseIndex.value!!,
                        cal.timeInMillis,
                        checkForInternet(mainActivity)
                    )
                    bookmarkObj.InsertBook(bookmarkTable)

                }
            }
            R.drawable.darkmode_book_icon -> {
                cencelbutton.value = false
                // Navigation is skipped when the controller is destroyed. CommentNavOptions pops
                // the stack back to the argument-less home route.
                if (navController.isNotDestroyed()) {
                    navController.navigate(
                        Screen.commentview.route + "/${utils.booknum.value}" + "/${chapernum.value}" + "/${verseIndex.value}",
                        CommentNavOptions
                    )
                }
            }

            R.drawable.n_notes -> {
                commonpopupvariable.value = "AddNotePopup"
                // Shows the note popup first, then runs the caller's callback to fill in the note
                // values.
                noteValueAssign()
            }
            R.drawable.n_verseeditor -> {
                // apicallonetime becomes 1 when verseeditorvalue already holds content, otherwise
                // 0.
                apicallonetime = if (verseeditorvalue.isNotEmpty()) 1 else 0
                // This route orders its segments verse, book, chapter, and each segment starts
                // with " /".
                navController.navigate(Screen.quotesImagecategory.route + " /${verseIndex.value}" +" /${utils.booknum.value}" + " /${chapernum.value}")
            }

            R.drawable.n_versecompare -> {
                cencelbutton.value = false
                if (navController.isNotDestroyed()) {
                    // Guarded like the comment route. VersecompareNavOptions pops back to the home
                    // route.
                    navController.navigate(
                        Screen.versecompare.route, VersecompareNavOptions
                    )

                }

            }
        }

    }
}

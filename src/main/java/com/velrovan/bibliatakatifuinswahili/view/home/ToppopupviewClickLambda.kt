/*
 * Handles a tap on one highlight swatch for one verse by removing, recoloring or adding that
 * verse's highlight in the local store through colorSaver, then sending the same change to the
 * server when the device is online and a user id is saved. invoke sets the shared popup state
 * first: commonpopupvariable, and ticksetter, which ToppopupviewItemLambda reads to draw the
 * swatches. It then takes one of three branches: delete when the tapped color is already on the
 * verse, update when another color is on it, insert when there is no record. The server calls get
 * showSnacBarShow to report their outcome.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.versecolorSaver
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.checkForInternet
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.LoginApis
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.HighLightEvent
import com.velrovan.bibliatakatifuinswahili.viewModel.verseColorSaver_viewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Built per swatch by ToppopupviewItemLambda, so index, book, chapter and verse are fixed for the
 * lifetime of each instance.
 */
internal class ToppopupviewClickLambda(
    private val index: Int,
    private val scope: CoroutineScope,
    private val colorSaver: verseColorSaver_viewModel,
    private val booknum: Int,
    private val chapernum: Int,
    private val verseIndex: Int,
    private val mainActivity: MainActivity,
    private val showSnacBarShow: () -> Unit,
    private val loginApis: LoginApis
) : Function0<Unit> {
    override fun invoke() {
        // index is the swatch position in the lazy list and selects the color from
        // utils.color_popup_highlight.
        val color = utils.color_popup_highlight[index]
        // Once this is not "", ToppopupviewItemLambda passes selected = false to every
        // HighLightItem.
        commonpopupvariable.value = "HighLightPopup"

        // The coroutine is launched without waiting, so the local and server updates below run at
        // once on the calling thread.
        scope.launch(block = ToppopupviewClickCoroutine())

        // This is read before any change below, so ticksetter holds the color the verse has after
        // it: none ("#000000") when this swatch's color is removed, else this swatch's color.
        ticksetter.value = if (colorSaver.getColor(booknum, chapernum, verseIndex) == color) "#000000" else color
        // check decides between changing an existing record and inserting a new one.
        val verse_exist  = colorSaver.check(
            booknum, chapernum, verseIndex
        )

        if (verse_exist) {
            // Tapping the color the verse already has clears it. If the verse is blue, tapping
            // blue deletes it and tapping red moves to the update branch below.
            if (colorSaver.getColor(booknum, chapernum, verseIndex) == color) {
                // delete that color

                colorSaver.onEvent(
                    HighLightEvent.DeleteHighLightColor(
                        booknum,
                        chapernum,
                        verseIndex,
                        utils.sharedHelper.getInt(mainActivity, "BIBLECATEGORYVALUE")
                    )
                )
                // The delete is sent to the server only when online and a non-empty user_id is
                // saved; otherwise only the local record changes.
                if (checkForInternet(mainActivity)) {

                    val userId = utils.sharedHelper!!.getString(mainActivity, "user_id")
                    if (!userId.isNullOrEmpty()) {
                        // The user id is read again from sharedHelper and asserted non-null; the
                        // isNullOrEmpty check just above makes that assertion hold.
                        DeleteDatasApi(
                            mainActivity,
                            "4",
                            utils.sharedHelper.getLong(
                                mainActivity, "GLOBAL_APP_VERSION_ID"
                            ).toString(),
                            booknum.toString(),
                            chapernum.toString(),
                            verseIndex.toString(),
                            utils.sharedHelper.getString(mainActivity, "user_id")!!,
                            showSnacBarShow
                        )
                    }
                }
            } else {
                // Replaces the color and stamps the current time, keeping the same book, chapter
                // and verse.
                colorSaver.onEvent(
                    HighLightEvent.UpdateHightLightColor(
                        booknum = booknum,
                        chapter = chapernum,
                        verseIndex = verseIndex,
                        color = color,
                        timestamp = Calendar.getInstance().timeInMillis,
                        bibleId = utils.sharedHelper.getInt(mainActivity, "BIBLECATEGORYVALUE")
                    )
                )

                // The same online and user id rule as the delete branch, with
                // ToppopupviewUpdateSnackbarCallback wrapping showSnacBarShow.
                if (checkForInternet(mainActivity)) {
                    val isssafeId = utils.sharedHelper!!.getString(mainActivity, "user_id")
                    if (!isssafeId.isNullOrEmpty()) {
                        loginApis.socialServiceAddDatatoApi(
                            mainActivity,
                            "4",
                            utils.GetDevice_UDID(mainActivity),
                            "android",
                            mainActivity.resources.getString(R.string.app_name),
                            "",
                            color,
                            utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                            booknum.toString(),
                            chapernum.toString(),
                            verseIndex.toString(),
                            utils.sharedHelper.getString(mainActivity, "user_id")!!,
                            ToppopupviewUpdateSnackbarCallback(showSnacBarShow)
                        )
                    }

                }
            }
        } else {
            // New record for a verse with no highlight. isInternet stores whether the device was
            // online at the moment of insert.
            val versecolorSaver = versecolorSaver(
                id = 0,
                book = booknum,
                chapter = chapernum,
                verseIndex = verseIndex,
                color = color,
                creationTimestamp = Calendar.getInstance().timeInMillis,
                isInternet = checkForInternet(mainActivity)
            )

            colorSaver.onEvent(
                HighLightEvent.InsertHighLightColor(
                    versecolorSaver
                )
            )

            // Connectivity is checked again, so it can differ from the isInternet value stored in
            // the record above.
            if (checkForInternet(mainActivity)) {
                val isssafeId = utils.sharedHelper!!.getString(mainActivity, "user_id")
                if (!isssafeId.isNullOrEmpty()) {
                    loginApis.socialServiceAddDatatoApi(
                        mainActivity,
                        "4",
                        utils.GetDevice_UDID(mainActivity),
                        "android",
                        mainActivity.resources.getString(R.string.app_name),
                        "",
                        color,
                        utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                        booknum.toString(),
                        chapernum.toString(),
                        verseIndex.toString(),
                        utils.sharedHelper.getString(mainActivity, "user_id")!!,
                        ToppopupviewInsertSnackbarCallback(showSnacBarShow)
                    )
                }

            }

        }
    }
}

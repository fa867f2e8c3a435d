/*
 * Handles a tap on one settings-menu entry. When invoked, it looks up the entry at a fixed index
 * in the current settings-menu state and dispatches on that entry's id rather than its position.
 * Each branch does one of four things: writes a preference through utils.sharedHelper and reads it
 * back into the Compose state passed in; raises a shared or passed-in flag that opens a popup or
 * dialog; navigates with the NavHostController; or starts an external view intent. Ids without a
 * branch do nothing.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.permisstionask
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.isPostNotificationpermissionEnabledHome
import com.velrovan.bibliatakatifuinswahili.view.home.commonpopupvariable
import com.velrovan.bibliatakatifuinswahili.view.home.openfont
import com.velrovan.bibliatakatifuinswahili.view.home.SettingMenusState

import kotlin.jvm.internal.Ref

/**
 * Implementing () -> Unit lets an instance be passed straight in as a click handler. Every
 * collaborator is captured at construction, so one instance stays bound to one menu position.
 */
class SettingButtonSheetItemClick(
    private val index: Int,
    private val onClickAutoScrollIcon: () -> Unit,
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val loginDialog: MutableState<Boolean>,
    private val intent: Intent,
    private val darkmode: MutableState<Boolean>,
    private val themeStatusbar: MutableState<Int>,
    private val theme: MutableState<String>,
    private val closeSettingMenu: () -> Unit,
    private val sharePrefValueis: MutableState<String>,
    private val fonterFamily: MutableState<FontFamily>,
    private val sliderPosition: MutableState<Float>,
    private val fontSpacing: MutableState<Float>,
    private val lineheight: MutableState<Float>,
    private val rateUs: Ref.ObjectRef<MutableState<Boolean>>,
    private val iconSettingMenusStateDelegate: State<SettingMenusState>,
    private val reuestAlarmPermissionDelegate: MutableState<Boolean>
): () -> Unit {
    /**
     * The activity itself serves as the Context for every preference read, preference write and
     * toast below.
     */
    val context: Context = mainActivity
    override fun invoke() {
        // The menu state is read at click time, so a list that has changed since construction is
        // used as it is now. An index past the end of the list throws IndexOutOfBoundsException.
        val item = iconSettingMenusStateDelegate.value.settingMenus[index]
        when (item.id) {
            0 -> {
                // The extra is written before the toggle, so it carries the mode in effect before
                // the tap.
                intent.putExtra("darkmode", darkmode.value)
                // Toggles night mode: a false value stores true and a true value stores false.
                // darkmode is then reloaded from the store rather than set directly, and the !!
                // throws NullPointerException if the read comes back null.
                if (!darkmode.value) {
                    utils.sharedHelper.putBoolean(
                        context, utils.dark, true
                    )
                    darkmode.value = utils.sharedHelper.getBoolean(
                        context, utils.dark
                    )!!
                    // The status-bar colour is recomputed after the toggle. Night mode gets the
                    // fixed colour; day mode parses the theme string, and Color.parseColor throws
                    // IllegalArgumentException on a malformed one.
                    themeStatusbar.value = if (darkmode.value) {
                        Color.parseColor("#000000")
                    } else {
                        Color.parseColor(theme.value)

                    }
                } else {
                    utils.sharedHelper.putBoolean(
                        context, utils.dark, false
                    )
                    darkmode.value = utils.sharedHelper.getBoolean(
                        context, utils.dark
                    )!!

                    themeStatusbar.value = if (darkmode.value) {
                        Color.parseColor("#000000")
                    } else {
                        Color.parseColor(theme.value)

                    }
                }
            }

            1 -> {
                // Closes the settings menu, then raises the shared openfont flag.
                closeSettingMenu()
                openfont.value = true
            }

            2 -> {
                // Changing the theme colour is offered only in day mode. In night mode a toast is
                // shown instead, and commonpopupvariable is left unchanged.
                if (!darkmode.value) {
                    commonpopupvariable.value = "ThemeOpenPopup"
                } else {
                    utils.ToastMessage(
                        context,
                        mainActivity.resources.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode)
                    )
                }
            }

            3 -> {

                // The checks run in a fixed order: notification permission first, then exact-alarm
                // scheduling, and the disable popup only when both pass. A user missing both is
                // asked only for notification permission on this tap and reaches the alarm prompt
                // on a later one.
                if (!isPostNotificationpermissionEnabledHome(mainActivity)) {
                    permisstionask.value = true
                } else if (!canExactAlarmsBeScheduled(mainActivity)) {
                    reuestAlarmPermissionDelegate.value = true
                } else {
                    alarmdisbalepopup.value = true
                }
            }

            4 -> {
                // Resets settings to defaults. Each setting is written first and then read back
                // into its state, so the UI shows whatever the store returns; swapping the write
                // and the read would leave old values on screen.
                utils.sharedHelper.putBoolean(
                    context, utils.dark, false
                )
                darkmode.value = utils.sharedHelper.getBoolean(
                    context, utils.dark
                )!!

                // Pitch and speed are both stored as the string "1" and then loaded into the pitch
                // and range states.
                utils.sharedHelper.putString(
                   context, utils.pitch, "1"
                )
                utils.sharedHelper.putString(
                    context, utils.speed, "1"
                )
                pitch.value =
                    utils.sharedHelper.getString(
                        context, utils.pitch
                    )!!
                range.value = utils.sharedHelper.getString(
                   context, utils.speed
                )!!
                // APPTYPE 1 gets its theme's default colour and any other value gets the last.
                utils.sharedHelper.putString(
                    context, utils.theme, if (utils.APPTYPE == 1) {
                        if (utils.APPTHEME == 5) "#043153" else "#3e54af"
                    } else {
                        "#009000"
                    }
                )

                theme.value = utils.sharedHelper.getString(
                    context, utils.theme
                )!!

                utils.sharedHelper.putString(
                    context, utils.fontis,
                   mainActivity.resources.getString(R.string.fontfamily_euphemia)
                )
                sharePrefValueis.value = utils.sharedHelper.getString(
                    context, utils.fontis
                )!!

                // Maps the stored font name to a FontFamily. Since the euphemia resource string
                // was stored just above, the first branch is the one taken here. Any name not
                // listed falls through to the final branch.
                fonterFamily.value =
                    if (sharePrefValueis.value == mainActivity.resources.getString(R.string.fontfamily_euphemia)) {
                        FontFamily(
                            Font(R.font.regular)
                        )
                    } else if (sharePrefValueis.value == "Athelas") {
                        FontFamily(
                            Font(
                                R.font.athelasregular,
                            )
                        )
                    } else if (sharePrefValueis.value == "PlayfairDisplay") {
                        FontFamily(
                            Font(
                                R.font.playfairdisplayregular,
                            )
                        )
                    } else if (sharePrefValueis.value == "OpenSans") {
                        FontFamily(
                            Font(
                                R.font.opensans,
                            )
                        )
                    } else if (sharePrefValueis.value == "AmericanTypewriter") {
                        FontFamily(
                            Font(
                                R.font.americantypewriterregular,
                            )
                        )
                    } else if (sharePrefValueis.value == "FlamaSemicondensed") {
                        FontFamily(
                            Font(
                                R.font.flamasemicondensed,
                            )
                        )
                    } else {
                        FontFamily(Font(R.font.gillsansmedium))
                    }


                // The numeric defaults are stored as strings and parsed back with toFloat. For
                // example, a default of 16.0 is stored as "16.0" and read back as 16.0f, while a
                // value that does not parse throws NumberFormatException.
                utils.sharedHelper.putString(
                   context, "textsize", utils.textcontent.toString()
                )
                utils.sharedHelper.putString(
                    context, "font_space", utils.letterlinespacing.toString()
                )
                utils.sharedHelper.putString(
                    context, "letterspace", utils.lineHightspacing.toString()
                )
                sliderPosition.value =
                    utils.sharedHelper.getString(context, "textsize")!!.toFloat()
                fontSpacing.value =
                    utils.sharedHelper.getString(
                        context, "font_space"
                    )!!.toFloat()
                lineheight.value =
                    utils.sharedHelper.getString(
                        context, "letterspace"
                    )!!.toFloat()

                // The status bar is recomputed last because both darkmode and theme were reset
                // above. With darkmode now false, this parses the reset theme colour.
                themeStatusbar.value = if (darkmode.value) {
                    Color.parseColor("#000000")
                } else {
                    Color.parseColor(theme.value)

                }
            }

            5 -> {
                // Feedback opens only when checkForInternet passes, and the route is given a
                // "/bottomSheet" suffix.
                if (checkForInternet(context)){
                    navController.navigate(Screen.feedback.route + "/bottomSheet")
                }
                else{
                    utils.ToastMessage(context, mainActivity.resources.getString(R.string.Please_check_your_internet_Connection))
                }
            }

            6 -> {
                // rateUs is a Ref.ObjectRef, so the flag is set on whichever MutableState the ref
                // holds at click time.
                rateUs.element.value = true
            }

            7 -> navController.navigate(Screen.AboutUs.route)

            8 -> {
                // Chooses the developer store page. An APPTYPE other than 1 keeps this default.
                // With APPTYPE 1, APPTHEME 2 and 4 each get their own page, 5 and 6 keep the
                // default, and any other value, for example 3, gets the page in the else branch.
                var appUrl = "https://play.google.com/store/apps/developer?id=Example+Publisher+A"

                if (utils.APPTYPE == 1) {
                    appUrl = when (utils.APPTHEME) {
                        2 -> "https://play.google.com/store/apps/developer?id=Example+Publisher+B"
                        4 -> "https://play.google.com/store/apps/developer?id=Example+Publisher+C"
                        5, 6 -> appUrl
                        else -> "https://play.google.com/store/apps/developer?id=Example+Publisher+D"
                    }
                }
                // If no installed app can handle the view intent, the exception is caught and its
                // stack trace printed, so the tap shows nothing to the user.
                try {
                    mainActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(appUrl)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            9 -> navController.navigate(Screen.settingMenuprivacyandterms.route)

            10 -> {
                if (checkForInternet(context)) {
                    // Customer support and FAQs share the talktosupport route and differ only in
                    // the label passed to setScreenName before navigating.
                    setScreenName(mainActivity.resources.getString(R.string.customer_support))
                    navController.navigate(Screen.talktosupport.route)
                } else {
                    utils.ToastMessage(
                        context,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }
            }

            11 -> {
                if (checkForInternet(context)) {
                    setScreenName(mainActivity.resources.getString(R.string.label_faqs))
                    navController.navigate(Screen.talktosupport.route)
                } else {
                    utils.ToastMessage(
                        context,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }
            }

            12 -> {
                navController.navigate(Screen.bibleListScreen.route)
            }

            13 -> {
                navController.navigate(Screen.themeschange.route)
            }

            20 -> {
                // An empty stored user_id leads to the login screen, and a non-empty one shows
                // loginDialog instead. A null read throws because of the !!.
                if (utils.sharedHelper.getString(context, "user_id")!!
                        .isEmpty()
                ) {
                    navController.navigate(Screen.loginscreen.route)
                } else {
                    loginDialog.value = true
                }
            }

            21 -> {
                navController.navigate(Screen.subscription.route)
            }

            22 -> {
                navController.navigate(Screen.Donation.route)
            }

            23 -> {
                navController.navigate(Screen.AppActivity.route)
            }

            24 -> {
                // Calls the auto-scroll callback passed to the constructor.
                onClickAutoScrollIcon()
            }
        }
    }

}

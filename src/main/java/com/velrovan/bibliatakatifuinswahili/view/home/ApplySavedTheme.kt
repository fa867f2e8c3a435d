/*
 * Resets the reader's appearance to defaults. It writes each default to shared preferences: light
 * mode, a theme colour picked by app type, the Euphemia font, and text size and spacing. It then
 * reads each value back into the shared Compose states, so the screen and the stored settings
 * agree. The stored font name is mapped to a bundled font resource. At the end it scrolls the
 * theme row and repaints the status bar. It suspends during the scroll animation, so it must run
 * in a coroutine.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import android.graphics.Color
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils

suspend fun applySavedTheme(
    mainActivity: MainActivity,
    theme_statusbar: MutableState<Int>,
    fonterFamily: MutableState<FontFamily>,
    themefiveLazyRowstate: LazyListState
) {
    // Reset to light mode with the default theme colour
    utils.sharedHelper.putBoolean(mainActivity, utils.dark, false)
    // Reading back right after the write keeps darkmode tied to what is stored, which is false
    // here.
    darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    // Any APPTYPE other than 1 gets the first colour. Type 1 gets the second colour with APPTHEME
    // 5 and the third otherwise.
    utils.sharedHelper.putString(mainActivity, utils.theme, if (utils.APPTYPE != 1) "#009000" else if (utils.APPTHEME == 5) "#043153" else "#3e54af")
    // The !! relies on the string written just above; a missing value would throw
    // NullPointerException.
    theme.value = utils.sharedHelper.getString(mainActivity, utils.theme)!!

    // Dark mode gives a black status bar, otherwise the theme colour; parseColor throws
    // IllegalArgumentException on a string it cannot parse.
    theme_statusbar.value =  if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(theme.value)

    utils.sharedHelper.putString(mainActivity, utils.fontis, mainActivity.resources.getString(R.string.fontfamily_euphemia))
    share_pref_valueis.value =  utils.sharedHelper.getString(mainActivity, utils.fontis)!!

    // Names are matched as exact strings, so case or spelling differences fall through to the Gill
    // Sans medium font in the final branch.
    fonterFamily.value = if (share_pref_valueis.value== mainActivity.resources.getString(R.string.fontfamily_euphemia))
        FontFamily(Font(R.font.regular))
    else if (share_pref_valueis.value == "Athelas")
        FontFamily(Font(R.font.athelasregular))
    else if (share_pref_valueis.value == "PlayfairDisplay")
        FontFamily(Font(R.font.playfairdisplayregular))
    else if (share_pref_valueis.value == "OpenSans")
        FontFamily(Font(R.font.opensans))
    else if (share_pref_valueis.value == "AmericanTypewriter")
        FontFamily(Font(R.font.americantypewriterregular))
    else if (share_pref_valueis.value == "FlamaSemicondensed")
        FontFamily(Font(R.font.flamasemicondensed))
    else
        FontFamily(Font(R.font.gillsansmedium))


    // Store the text size and spacing values, then read them back into the states
    utils.sharedHelper.putString(mainActivity, "textsize", utils.textcontent.toString())
    utils.sharedHelper.putString(mainActivity, "font_space", utils.letterlinespacing.toString())
    utils.sharedHelper.putString(mainActivity, "letterspace", utils.lineHightspacing.toString())

    // toFloat throws NumberFormatException if the stored text is not numeric; these values come
    // from toString on the utils fields.
    sliderPosition.value = utils.sharedHelper.getString(mainActivity, "textsize")!!.toFloat()
    fontSpacing.value = utils.sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
    lineheight.value = utils.sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()

    if (darkmode.value){
        when (theme.value) {
            "#4083F2" -> R.color.theme1
            "#3B7A57" -> R.color.theme2
            "#90265E" -> R.color.theme3
            "#505050" -> R.color.theme4
            "#3C99BA" -> R.color.theme5
            "#8B777A" -> R.color.theme6
            "#6A33A4" -> R.color.theme7
            "#1B635F" -> R.color.theme8
            "#1B3C63" -> R.color.theme9
            "#CC006E" -> R.color.theme10
            "#7D8A00" -> R.color.theme13
            "#AA47BA" -> R.color.theme14
            else -> if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) R.color.theme12
                else R.color.theme11
            } else
                R.color.theme15
        }
    }else {
        when (theme.value) {
            "#4083F2" -> R.color.theme1
            "#3B7A57" -> R.color.theme2
            "#90265E" -> R.color.theme3
            "#505050" -> R.color.theme4
            "#3C99BA" -> R.color.theme5
            "#8B777A" -> R.color.theme6
            "#6A33A4" -> R.color.theme7
            "#1B635F" -> R.color.theme8
            "#1B3C63" -> R.color.theme9
            "#CC006E" -> R.color.theme10
            "#7D8A00" -> R.color.theme13
            "#AA47BA" -> R.color.theme14
            else -> if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) R.color.theme12
                else R.color.theme11
            } else
                R.color.theme15
        }
    }

    // This suspends until the scroll animation ends, so the status bar is recoloured only
    // afterwards.
    themefiveLazyRowstate.animateScrollToItem( 1)
    theme_statusbar.value =  if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(theme.value)
    mainActivity.window.statusBarColor = theme_statusbar.value
}

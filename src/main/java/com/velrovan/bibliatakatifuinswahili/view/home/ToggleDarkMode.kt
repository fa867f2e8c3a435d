/*
 * Switches the app between dark and light mode, stores the new setting and updates the status bar
 * colour held in themeStatusbar. The current darkmode value picks the branch, and each branch
 * writes the opposite value through SharedHelper and then reads it back into darkmode. A top popup
 * colour resource is then picked from the theme hex string. Finally the row is scrolled to its
 * second item, which is why this must run in a coroutine.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import android.graphics.Color
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils

suspend fun toggleDarkMode(
    mainActivity: MainActivity,
    themeStatusbar: MutableState<Int>,
    themefiveLazyRowstate : LazyListState
) {
    var toppopupbackgroung: Int
    if (darkmode.value) {
        utils.SharedHelper.putBoolean(mainActivity,utils.dark,false)
        // darkmode takes the value read back from storage rather than the literal false, so it
        // matches whatever SharedHelper returns for utils.dark.
        darkmode.value = utils.SharedHelper.getBoolean(mainActivity,utils.dark)
        // Color.parseColor needs a valid colour string such as "#4083F2". Outside dark mode, a
        // malformed theme.value throws IllegalArgumentException here.
        themeStatusbar.value  = if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(
            theme.value
        )
        if (darkmode.value) {
            toppopupbackgroung = R.color.black
        } else {
            // This is an exact string match, case included: "#3B7A57" gives R.color.theme2, while
            // "#3b7a57" falls through to the APPTYPE and APPTHEME fallback below.
            if (theme.value == ("#4083F2")) toppopupbackgroung = R.color.theme1
            else if (theme.value == ("#3B7A57")) toppopupbackgroung = R.color.theme2
            else if (theme.value == ("#90265E")) toppopupbackgroung = R.color.theme3
            else if (theme.value == ("#505050")) toppopupbackgroung = R.color.theme4
            else if (theme.value == ("#3C99BA")) toppopupbackgroung = R.color.theme5
            else if (theme.value == ("#8B777A")) toppopupbackgroung = R.color.theme6
            else if (theme.value == ("#6A33A4")) toppopupbackgroung = R.color.theme7
            else if (theme.value == ("#1B635F")) toppopupbackgroung = R.color.theme8
            else if (theme.value == ("#1B3C63")) toppopupbackgroung = R.color.theme9
            else if  (theme.value== "#CC006E") toppopupbackgroung = R.color.theme10
            else if  (theme.value== "#7D8A00") toppopupbackgroung = R.color.theme13
            else if  (theme.value== "#AA47BA") toppopupbackgroung = R.color.theme14
            else if (utils.APPTYPE == 1) {
                // For an unlisted theme, APPTYPE 1 with APPTHEME 5 gives theme12 and APPTYPE 1
                // with any other APPTHEME gives theme11. Any other APPTYPE gives theme15.
                if (utils.APPTHEME == 5) {
                    toppopupbackgroung = R.color.theme12
                }else
                    toppopupbackgroung = R.color.theme11
            }else{
                toppopupbackgroung = R.color.theme15
            }
        }
    } else {
        // Going from light to dark repeats the steps above, with true stored instead of false.
        utils.SharedHelper.putBoolean(mainActivity,utils.dark,true)
        darkmode.value = utils.SharedHelper.getBoolean(mainActivity,utils.dark)
        themeStatusbar.value = if (darkmode.value) (Color.parseColor("#000000")) else Color.parseColor(
            theme.value
        )
        if (darkmode.value) {
            toppopupbackgroung = R.color.black
        } else {
            if (theme.value == ("#4083F2")) toppopupbackgroung = R.color.theme1
            else if (theme.value == ("#3B7A57")) toppopupbackgroung = R.color.theme2
            else if (theme.value == ("#90265E")) toppopupbackgroung = R.color.theme3
            else if (theme.value == ("#505050")) toppopupbackgroung = R.color.theme4
            else if (theme.value == ("#3C99BA")) toppopupbackgroung = R.color.theme5
            else if (theme.value == ("#8B777A")) toppopupbackgroung = R.color.theme6
            else if (theme.value == ("6A33A4")) toppopupbackgroung = R.color.theme7
            else if (theme.value == ("#1B635F")) toppopupbackgroung = R.color.theme8
            else if (theme.value == ("#1B3C63")) toppopupbackgroung = R.color.theme9
            else if  (theme.value== "#CC006E") toppopupbackgroung = R.color.theme10
            else if  (theme.value== "#7D8A00") toppopupbackgroung = R.color.theme13
            else if  (theme.value== "#AA47BA") toppopupbackgroung = R.color.theme14
            else if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) {
                    toppopupbackgroung = R.color.theme12
                }else
                    toppopupbackgroung = R.color.theme11
            }else{
                toppopupbackgroung = R.color.theme15
            }
        }
    }
    // This animates the row to index 1 and suspends until the scroll has finished.
    themefiveLazyRowstate.animateScrollToItem(1)
}

/*
 * Holds small dialogs and actions used from the app's menus: a close-app question, a rate-us
 * prompt, a blocking loader, the subscription button and the night-mode toggle. The dialogs are
 * driven by state that the caller owns. The close dialog uses the shared commonpopupvariable,
 * which every way out resets to an empty string; the others use the MutableState flags passed in.
 * Night mode is kept both in shared preferences under utils.dark and in the darkmode state, which
 * the dialogs read for their colours.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.commonpopupvariable
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode

/**
 * Asks whether to leave the app; yes closes the activity, no clears the shared popup key.
 */
@Composable
fun CloseAppPopup(mainActivity: MainActivity, statusBarColor: Int) {
    // Tapping outside, Back and No only clear the key; Yes clears it and then finishes the
    // activity.
    AlertDialog(
        onDismissRequest = { commonpopupvariable.value = "" },
        text = {
            Text(
                text = mainActivity.getString(R.string.close_app_title),
                color = if (darkmode.value) Color.White else Color.Black,
                fontSize = getNonScaledSp(17),
                fontWeight = FontWeight.Bold
            )
        },
        confirmButton = {
            TextButton(onClick = {
                commonpopupvariable.value = ""
                mainActivity.finish()
            }) { Text(mainActivity.getString(R.string.close_app_yes), color = Color(statusBarColor)) }
        },
        dismissButton = {
            TextButton(onClick = { commonpopupvariable.value = "" }) {
                Text(mainActivity.getString(R.string.close_app_no), color = Color(statusBarColor))
            }
        },
        backgroundColor = if (darkmode.value) Color.DarkGray else Color.White
    )
}

/**
 * Asks the user to rate the app in the store. where_to_show names the caller ("Manuvel" when the
 * user opened it from a menu).
 */
@Composable
fun rateus_alert(
    showPopupRateUs: MutableState<Boolean>,
    darkmode: MutableState<Boolean>,
    navController: NavHostController,
    currentActivity: MainActivity,
    where_to_show: String
) {
    // Both buttons close the dialog first; Rate then tries the store app's market link and then
    // the web store page.
    AlertDialog(
        onDismissRequest = { showPopupRateUs.value = false },
        title = { Text(currentActivity.getString(R.string.label_rate_us), color = if (darkmode.value) Color.White else Color.Black) },
        text = { Text(currentActivity.getString(R.string.rate_us_message), color = if (darkmode.value) Color.White else Color.Black) },
        confirmButton = {
            TextButton(onClick = {
                showPopupRateUs.value = false
                try {
                    // If no app handles the market scheme, the ActivityNotFoundException leads to
                    // the web link; if that fails too, the error is only printed and nothing
                    // opens.
                    currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + currentActivity.packageName)))
                } catch (e: ActivityNotFoundException) {
                    try {
                        currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + currentActivity.packageName)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }) { Text(currentActivity.getString(R.string.label_rate_us)) }
        },
        dismissButton = {
            TextButton(onClick = { showPopupRateUs.value = false }) { Text(currentActivity.getString(R.string.rate_us_later)) }
        },
        backgroundColor = if (darkmode.value) Color.DarkGray else Color.White
    )
}

/**
 * A progress card shown while a menu opens the reading screen.
 */
@Composable
fun onboardingLoader(showloader: MutableState<Boolean>, mainActivity: MainActivity) {
    // The empty onDismissRequest means Back and outside taps do nothing; the card goes away only
    // when the caller sets showloader to false.
    if (showloader.value) {
        Dialog(onDismissRequest = {}) {
            Card {
                Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator()
                    Text(mainActivity.getString(R.string.loading), Modifier.padding(start = 16.dp))
                }
            }
        }
    }
}

/** The subscription button's icon. */
@Composable
fun subscriptionContent(mainActivity: MainActivity) {
    Image(painter = painterResource(id = R.drawable._sub), contentDescription = mainActivity.getString(R.string.subscription))
}

fun subscriptionClick(navController: NavHostController) {
    navController.navigate(Screen.subscription.route)
}

/** Flips night mode and stores it. */
fun onNightModeClick(mainActivity: MainActivity) {
    // Stores the opposite of the current state, then reads it back into darkmode so the state
    // matches what was saved. Example: with darkmode false, true is stored and darkmode becomes
    // true, so composables that read it, such as these dialogs, redraw in their dark colours.
    utils.sharedHelper.putBoolean(mainActivity, utils.dark, !darkmode.value)
    darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
}

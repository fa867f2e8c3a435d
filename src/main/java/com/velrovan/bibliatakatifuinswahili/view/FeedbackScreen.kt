/*
 * Holds two settings screens. feedback keeps the typed message and a sending flag, and Send is
 * disabled while the message is blank or a request is running. It posts the message, package name,
 * screenName and stored user_id with a blocking execute() on the IO dispatcher. Back on Main it
 * shows a toast, and it pops the screen only when the server answers result "1". rateusscreen
 * draws an empty scaffold under the shared rating dialog and pops itself once the dialog clears
 * its flag.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.graphics.Color.parseColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends the user's message to the server, with the screen it was written from (screenName) and
 * the signed-in user, if any; the screen closes once the server has it.
 */
@Composable
fun feedback(navController: NavHostController, mainActivity: MainActivity, screenName: String) {
    val message = remember { mutableStateOf("") }
    // Set to true on click, which disables Send on the next recomposition until the answer
    // arrives.
    val sending = remember { mutableStateOf(false) }
    // The scope belongs to this composable, so leaving the screen cancels the coroutine, and the
    // toast and pop after the call are then skipped.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(R.string.feedback)) { ThemeschangeBackIcon(navController) } },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { padding ->
        Column(Modifier.padding(padding).padding(20.dp)) {
            Text(mainActivity.getString(R.string.feedback_desc), color = if (darkmode.value) Color.White else Color.Black, fontSize = getNonScaledSp(16))
            OutlinedTextField(
                message.value, { message.value = it },
                Modifier.fillMaxWidth().height(180.dp).padding(vertical = 12.dp),
                label = { Text(mainActivity.getString(R.string.feedback)) }
            )
            Button(
                onClick = {
                    sending.value = true
                    scope.launch(Dispatchers.Main) {
                        // runCatching turns a thrown network error into null, so a failed request
                        // reaches the same else branch as a rejected one.
                        val response = withContext(Dispatchers.IO) {
                            runCatching {
                                // A missing user_id is sent as an empty string, and the message is
                                // trimmed, so "  hi " goes as "hi".
                                Api.liveserverolybible().sendFeedback(
                                    mainActivity.packageName, screenName,
                                    utils.sharedHelper.getString(mainActivity, "user_id") ?: "", message.value.trim()
                                ).execute()
                            }.getOrNull()
                        }
                        // Reset before branching so Send is enabled again after a failure.
                        sending.value = false
                        // Only the exact string "1" counts as success. Any other result, a null
                        // body or a failed call shows the connection toast and keeps the text for
                        // another try.
                        if (response?.body()?.result == "1") {
                            utils.ToastMessage(mainActivity, mainActivity.getString(R.string.feedback_sent))
                            // Popping happens only after success, so a failed message is never
                            // lost by leaving the screen.
                            navController.popBackStack()
                        } else {
                            utils.ToastMessage(mainActivity, mainActivity.getString(R.string.Please_check_your_internet_Connection))
                        }
                    }
                },
                enabled = message.value.isNotBlank() && !sending.value,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(parseColor(theme.value)))
            ) { Text(mainActivity.getString(R.string.send), color = Color.White) }
        }
    }
}

/** Rate us: the rating prompt of the settings sheet, over the screen; the screen closes with it. */
@Composable
fun rateusscreen(mainActivity: MainActivity, navController: NavHostController) {
    val showPopupRateUs = remember { mutableStateOf(true) }
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(R.string.label_rate_us)) { ThemeschangeBackIcon(navController) } },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { }
    // The dialog gets the flag and the route it was opened from. When the dialog clears the flag,
    // the else branch pops the screen from a LaunchedEffect, which keeps navigation out of the
    // composition pass itself.
    if (showPopupRateUs.value) rateus_alert(showPopupRateUs, darkmode, navController, mainActivity, Screen.rateusscreen.route)
    else LaunchedEffect(Unit) { navController.popBackStack() }
}

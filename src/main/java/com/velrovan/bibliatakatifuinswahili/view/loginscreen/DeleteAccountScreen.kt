/*
 * Draws the delete-account panel and runs the single request behind it. The confirm button sends
 * deleteAccount for the stored user_id off the main thread, and the answer decides between signing
 * out and closing, or showing a failure toast. State is shared with the caller through two flags,
 * loginDialog and openDelete, which the panel sets together to move between itself, the account
 * dialog and neither. deleting is local and swaps the button for a spinner while the request runs.
 */
package com.velrovan.bibliatakatifuinswahili.view.loginscreen

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.LogouScreenChanges
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen panel over the settings sheet that deletes the signed-in account. The confirm
 * button asks the server to delete the user's synced data; when it answers "1" the user is signed
 * out here too and the panel closes. Back and Cancel return to the account dialog.
 * onClick takes the taps on the panel itself, so they do not reach the sheet's backdrop below.
 */
@Composable
fun DeleteAccountScreen(
    isTab: Boolean,
    onClick: () -> Unit,
    isDark: Boolean,
    mainActivity: MainActivity,
    loginDialog: MutableState<Boolean>,
    openDelete: MutableState<Boolean>
) {
    // True while the delete request is on its way, so it is sent only once.
    val deleting = remember { mutableStateOf(false) }
    // The scope belongs to this composition, so leaving the panel cancels a request still in
    // flight, and its answer is not handled.
    val scope = rememberCoroutineScope()
    val textcollor = if (isDark) Color.White else Color.Black
    // Colour of the day-mode bar, spinner and Cancel text, read from the shared theme state.
    val themecollor = Color(parseColor(theme.value))
    // Setting both flags hides the panel and shows the account dialog again; back and Cancel both
    // use it.
    val closeDelete = {
        openDelete.value = false
        loginDialog.value = true
    }

    // A clickable with no indication and its own interaction source takes every tap on the panel
    // without a ripple and passes it to onClick.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isDark) Color.Black else Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() }
    ) {
        // The bar is 64 dp tall on tablets and 56 dp otherwise; at night it is DarkGray instead of
        // the theme colour.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isTab) 64.dp else 56.dp)
                .background(if (isDark) Color.DarkGray else themecollor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike Cancel, this arrow is not disabled while a request runs.
            IconButton(onClick = closeDelete) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = mainActivity.resources.getString(R.string.cancel),
                    modifier = Modifier.size(30.dp),
                    tint = Color.White
                )
            }
            Text(
                text = mainActivity.resources.getString(R.string.delete_account),
                color = Color.White,
                fontSize = getNonScaledSp(utils.fontsizefortoppar),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(if (isTab) 40.dp else 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = mainActivity.resources.getString(R.string.delete_account_desc),
                color = textcollor,
                fontSize = getNonScaledSp(if (isTab) 20 else 16),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(30.dp))
            // Replacing the button with a spinner while deleting keeps a second tap from sending
            // another request.
            if (deleting.value) {
                CircularProgressIndicator(color = if (isDark) Color.White else themecollor)
            } else {
                Button(
                    onClick = {
                        deleting.value = true
                        val userId = utils.sharedHelper.getString(mainActivity, "user_id")!!
                        // The answer is handled on the main thread, where toasts and the panel live.
                        scope.launch(Dispatchers.Main) {
                            // A failed request counts like an answer other than "1".
                            val response = withContext(Dispatchers.IO) {
                                // execute blocks, so it runs on IO; any exception becomes a null
                                // response.
                                runCatching { Api.liveserverolybible().deleteAccount(userId).execute() }.getOrNull()
                            }
                            // Cleared before the branch, so a failed attempt brings the button
                            // back.
                            deleting.value = false
                            // Only a "1" means the server removed the user's data.
                            if (response != null && response.isSuccessful && response.body()?.result == "1") {
                                LogouScreenChanges(mainActivity)
                                // Clearing both flags closes the panel without reopening the
                                // account dialog, unlike closeDelete.
                                loginDialog.value = false
                                openDelete.value = false
                            } else {
                                // On failure both flags stay as they are, so the panel remains
                                // open for another try.
                                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.delete_account_failed))
                            }
                        }
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFD32F2F))
                ) {
                    Text(
                        text = mainActivity.resources.getString(R.string.delete_account_confirm),
                        color = Color.White,
                        fontSize = getNonScaledSp(if (isTab) 18 else 15),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Disabled while deleting, so Cancel cannot close the panel in the middle of a
            // request.
            TextButton(onClick = closeDelete, enabled = !deleting.value) {
                Text(
                    text = mainActivity.resources.getString(R.string.cancel),
                    color = if (isDark) Color.White else themecollor,
                    fontSize = getNonScaledSp(if (isTab) 18 else 15)
                )
            }
        }
    }
}

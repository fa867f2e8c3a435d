/*
 * Draws an alert that asks the user to turn on notifications. Whether it shows depends on a
 * MutableState owned by the caller, and its colours come from the shared darkmode and theme
 * states. Setting open.value to false in any of its handlers removes it at the next recomposition.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import android.content.Intent
import android.graphics.Color.parseColor
import android.provider.Settings
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp

/**
 * Shown while open is true: notifications are off for the app, and the confirm button opens the
 * app's notification settings so the user can switch them on. Both buttons close it.
 */
@Composable
fun SimpleAlertDialogForNotificationPermissition(mainActivity: MainActivity, open: MutableState<Boolean>) {
    // Nothing is composed while open.value is false. A tap outside the dialog calls
    // onDismissRequest, which clears the flag just as cancel does.
    if (open.value) {
        val textcollor = if (darkmode.value) Color.White else Color.Black
        // In light mode the buttons use the theme colour, so theme.value must be a string
        // Color.parseColor accepts, such as "#4083F2", or it throws IllegalArgumentException
        // during composition.
        val buttoncollor = if (darkmode.value) Color.White else Color(parseColor(theme.value))
        // The background is dark grey in dark mode and white otherwise, which keeps the white or
        // black text readable.
        AlertDialog(
            onDismissRequest = { open.value = false },
            shape = RoundedCornerShape(10.dp),
            backgroundColor = if (darkmode.value) Color.DarkGray else Color.White,
            title = {
                Text(
                    text = mainActivity.resources.getString(R.string.notification_permission_title),
                    color = textcollor,
                    fontSize = getNonScaledSp(17),
                    fontWeight = FontWeight.Bold
                )
            },
            text = {
                Text(
                    text = mainActivity.resources.getString(R.string.notification_permission_desc),
                    color = textcollor,
                    fontSize = getNonScaledSp(14)
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    open.value = false
                    mainActivity.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, mainActivity.packageName)
                    )
                }) { Text(mainActivity.resources.getString(R.string.open_settings), color = buttoncollor) }
            },
            dismissButton = {
                TextButton(onClick = { open.value = false }) {
                    // Cancel only closes the dialog, and it stays hidden until the caller sets
                    // open.value to true again.
                    Text(mainActivity.resources.getString(R.string.cancel), color = buttoncollor)
                }
            }
        )
    }
}

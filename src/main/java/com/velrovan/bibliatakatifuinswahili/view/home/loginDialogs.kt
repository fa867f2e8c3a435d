/*
 * Shows the account dialog while openDialog is true and reports each choice through the three
 * callbacks, leaving signing out, deleting and closing to the caller. Colours follow the shared
 * darkmode and theme states, and the name and mail are read from shared preferences each time the
 * dialog composes.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import android.graphics.Color.parseColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * The signed-in user's account dialog: the stored name and mail, then Logout, Delete account and
 * Cancel. Tapping outside counts as Cancel.
 */
@Composable
fun loginDialogs(
    openDialog: Boolean,
    context: MainActivity,
    onDone: () -> Unit,
    onCancel: () -> Unit,
    onDeleteAccount: () -> Unit
) {
    // When false nothing is emitted, so the caller hides the dialog by clearing the flag it passes
    // in, including from its own onCancel.
    if (openDialog) {
        // Text is white on the DarkGray night background and black on the white day background.
        val textcollor = if (darkmode.value) Color.White else Color.Black
        // In night mode the buttons are white, like the other settings dialogs.
        val buttoncollor = if (darkmode.value) Color.White else Color(parseColor(theme.value))
        AlertDialog(
            onDismissRequest = onCancel,
            shape = RoundedCornerShape(10.dp),
            backgroundColor = if (darkmode.value) Color.DarkGray else Color.White,
            title = {
                Text(
                    text = context.resources.getString(R.string.account),
                    color = textcollor,
                    fontSize = getNonScaledSp(17),
                    fontWeight = FontWeight.Bold
                )
            },
            text = {
                Column {
                    // A missing user_name preference shows an empty line rather than failing; the
                    // same holds for user_mail below.
                    Text(
                        text = utils.sharedHelper.getString(context, "user_name") ?: "",
                        color = textcollor,
                        fontSize = getNonScaledSp(15),
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = utils.sharedHelper.getString(context, "user_mail") ?: "",
                        color = textcollor,
                        fontSize = getNonScaledSp(14)
                    )
                }
            },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // With Arrangement.End and this order the buttons read Cancel, Delete account,
                    // Logout from left to right, so Logout sits at the right edge.
                    TextButton(onClick = onCancel) {
                        Text(context.resources.getString(R.string.cancel), color = buttoncollor)
                    }
                    TextButton(onClick = onDeleteAccount) {
                        Text(context.resources.getString(R.string.delete_account), color = buttoncollor)
                    }
                    // Logout reports through onDone; the dialog itself changes no login state.
                    TextButton(onClick = onDone) {
                        Text(context.resources.getString(R.string.logout), color = buttoncollor)
                    }
                }
            }
        )
    }
}

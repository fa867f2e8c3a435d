/*
 * Shows the notification bell drawable, tinted white, as an icon. It is 40 dp on devices that
 * utils.isTabDevice reports as tablets and utils.iconfortopbar dp on all others.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R

@Composable
fun NotificationBellIcon(mainActivity: MainActivity) {
    // contentDescription is null, so accessibility services treat the icon as decorative.
    Icon(
        painter = painterResource(id = R.drawable.notification_bell),
        contentDescription = null,
        modifier = Modifier.size((if (utils.isTabDevice(mainActivity)) 40 else utils.iconfortopbar).dp), tint = Color.White
    )
}

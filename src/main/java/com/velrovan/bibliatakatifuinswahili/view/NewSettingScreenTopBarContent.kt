/*
 * Draws the settings screen's top bar as one full-size row of a back button, a centered "Settings"
 * title, a fixed spacer and a notification bell button. The row is black when the shared dark flag
 * is set and the theme color otherwise. Both buttons hand their clicks to action objects built
 * around the same NavHostController. The bell's icon is given the activity.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp

/**
 * Settings screen top bar, called with the top bar's RowScope. The scope is not used; the inner
 * Row does all the layout.
 */
class NewSettingScreenTopBarContent(
    private val isDark: MutableState<Boolean>,
    private val themeColor: Color,
    private val navHostController: NavHostController,
    private val mainActivity: MainActivity
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // isDark.value is read here during composition, so changing the flag recomposes the bar
        // with the other background.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDark.value) Color.Black else themeColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button comes first with Arrangement.Start. The title's weight(1f) then
            // takes all width left over by the two buttons and the spacer.
            IconButton(onClick = NavigateHomeAction(navHostController), content = ThemeColorSelectScreenIcons.backIcon)
            // Title of the TopBar
            Text(
                text = "Settings",
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = utils.fontsizefortoppar.getNonScaledSp(),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            // A fixed gap of utils.iconfortopbar dp sits between the title area and the notification
            // history button.
            Spacer(Modifier.size(utils.iconfortopbar.dp))
            // The bell content is wrapped in a lambda so NotificationBellIcon can receive the
            // activity. Its click goes to NavigateNotificationHistoryAction with the shared
            // controller.
            IconButton(onClick = NavigateNotificationHistoryAction(navHostController), content = { NotificationBellIcon(mainActivity) })
        }
    }
}

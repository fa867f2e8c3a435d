/*
 * Builds the settings screen from a shared list of menu entries filled by loadSettingMenu. Each
 * entry's flags decide whether it draws as a heading, a sign-in banner, a switch or a plain row.
 * newSettingScreen clears and refills that list whenever the sign-in state changes, and it keeps
 * the list hidden until settingMenuLoader turns false. Rows change shared state such as night
 * mode, the status bar colour and the dialog flags. The logout, delete-account and
 * alarm-permission dialogs read those flags to open over the screen. Top bars and the status bar
 * are black at night and the theme colour otherwise.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color.parseColor
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.loginDialogs
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.DeleteAccountScreen

/** The rows of the settings screen, filled by loadSettingMenu. */
val settingFeatureList: MutableList<SettingMenuHandler> = mutableListOf()

/** The status bar colour for the current look: black at night, else the theme colour. */
fun themeStatusBarColor(): Int = if (darkmode.value) parseColor("#000000") else parseColor(theme.value)

/**
 * A screen's top bar in the theme colour (black at night): its back icon, then its title.
 */
@Composable
fun settingTopBar(title: String, backIcon: @Composable () -> Unit) {
    // themeStatusBarColor returns a packed colour Int, which Color wraps, so this bar matches the
    // status bar.
    TopAppBar(backgroundColor = Color(themeStatusBarColor())) {
        // TopAppBar lays its content in a row, so the back icon sits left of the padded title.
        backIcon()
        Text(
            text = title,
            modifier = Modifier.padding(start = 10.dp),
            color = Color.White,
            fontSize = getNonScaledSp(utils.fontsizefortoppar),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}

/**
 * The list-style settings: the signed-in user's profile, the settings menu, the account section
 * and the app's version. Logout and account deletion open over it.
 */
@Composable
fun newSettingScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Sign-in is read from stored preferences, where a null or empty user_id counts as signed out.
    // It is read again on each composition.
    val isUserLoggedIn = !utils.sharedHelper.getString(mainActivity, "user_id").isNullOrEmpty()
    // This stays true while the menu is rebuilt, and the list below is hidden until it turns
    // false. loadSettingMenu receives this state.
    val settingMenuLoader = remember { mutableStateOf(true) }
    // The night-mode switch writes a new colour here, and the assignment below then repaints the
    // status bar.
    val themeStatusbar = remember { mutableStateOf(themeStatusBarColor()) }
    // This flag is passed both to the list and to alarmPermissionDialog, so a row can raise the
    // dialog drawn at the end.
    val reuestAlarmPermission = remember { mutableStateOf(false) }
    // This opens the logout dialog. The delete-account screen gets this flag too.
    val openLogOutDialog = remember { mutableStateOf(false) }
    // While true, the delete-account screen is drawn over the settings.
    val openDelete = remember { mutableStateOf(false) }
    val themeColor = Color(parseColor(theme.value))
    // The colour is applied on each composition, so the window shows the latest themeStatusbar
    // value.
    mainActivity.window.statusBarColor = themeStatusbar.value

    // The account row depends on being signed in, so the menu is built again when that changes.
    LaunchedEffect(isUserLoggedIn) {
        // The list is hidden first so rows from the old load are not drawn during the rebuild.
        settingMenuLoader.value = true
        // The list is global, so clearing it first stops entries from an earlier load from being
        // added twice.
        settingFeatureList.clear()
        loadSettingMenu(isUserLoggedIn, mainActivity, settingMenuLoader)
    }

    // The Box lets the delete-account screen draw on top of the Scaffold.
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                TopAppBar(
                    backgroundColor = if (darkmode.value) Color.Black else themeColor,
                ) { NewSettingScreenTopBarContent(darkmode, themeColor, navController, mainActivity)(this) }
            },
            backgroundColor = if (darkmode.value) Color.Black else Color.White
        ) { padding ->
            // Signing in adds the profile on top, so the list's kept scroll position starts again.
            if (!settingMenuLoader.value) key(isUserLoggedIn) {
                // The Scaffold's padding keeps the list clear of the top bar.
                LazyColumn(Modifier.padding(padding)) {
                    // The profile fields fall back to empty strings when they are missing from
                    // preferences.
                    SettingsListContent(
                        isUserLoggedIn, darkmode, themeColor,
                        utils.sharedHelper.getString(mainActivity, "user_name") ?: "",
                        utils.sharedHelper.getString(mainActivity, "user_mail") ?: "",
                        utils.sharedHelper.getString(mainActivity, "user_image") ?: "",
                        mainActivity, navController, reuestAlarmPermission, themeStatusbar, openLogOutDialog, openDelete
                    )
                }
            }
        }
        // This is drawn after the Scaffold inside the Box, so it covers the settings.
        if (openDelete.value) {
            DeleteAccountScreen(utils.isTabDevice(mainActivity), {}, darkmode.value, mainActivity, openLogOutDialog, openDelete)
        }
    }
    // The logout dialog follows openLogOutDialog. Its delete-account action gets both flags so it
    // can switch from one dialog to the other.
    loginDialogs(
        openLogOutDialog.value, mainActivity,
        onDone = LogoutAction(openLogOutDialog, mainActivity),
        onCancel = CloseLogOutDialog(openLogOutDialog),
        onDeleteAccount = OpenDeleteDialog(openDelete, openLogOutDialog)
    )
    alarmPermissionDialog(mainActivity, reuestAlarmPermission, themeColor)
}

/**
 * NewSettingScreenUserProfileItem returns an item-scope function, and this invokes it on the
 * current LazyItemScope.
 */
@Composable
fun LazyItemScope.SettingsHeaderItem(
    isUserLoggedIn: Boolean, colorScheme: MutableState<Boolean>, bgColor: Color,
    name: String, mailId: String, profileImgUrl: String
) = NewSettingScreenUserProfileItem(isUserLoggedIn, colorScheme, bgColor, name, mailId, profileImgUrl)(this)

/**
 * This wraps one entry in a one-item list and draws index 0 of it through SettingMenuItemContent.
 */
@Composable
fun LazyItemScope.SettingItemContent(
    item: SettingMenuHandler, mainActivity: MainActivity, navHostController: NavHostController,
    reuestAlarmPermission: MutableState<Boolean>, colorScheme: MutableState<Boolean>, bgColor: Color,
    currentThemeStatusbar: MutableState<Int>, isLoggedIn: Boolean
) = SettingMenuItemContent(
    mutableListOf(item), mainActivity, navHostController, reuestAlarmPermission, colorScheme, bgColor, currentThemeStatusbar, isLoggedIn
)(this, 0)

/** The signed-in user's card: picture, name and mail. */
@Composable
fun UserProfileView(isDark: Boolean, themeColor: Color, userName: String, userMailId: String, userImage: String) {
    // Padding before the background gives a 10 dp outer margin, and the padding after it is the
    // card's 16 dp inner space.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .background(if (isDark) Color.DarkGray else themeColor, RoundedCornerShape(10.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty image URL falls back to the bundled profile icon. Otherwise Coil loads the URL.
        Image(
            painter = if (userImage.isEmpty()) painterResource(R.drawable.ic_profile) else rememberAsyncImagePainter(userImage),
            contentDescription = null,
            modifier = Modifier.size(56.dp).clip(CircleShape)
        )
        Column(Modifier.padding(start = 12.dp)) {
            Text(userName, color = Color.White, fontSize = getNonScaledSp(17), fontWeight = FontWeight.Bold)
            Text(userMailId, color = Color.White, fontSize = getNonScaledSp(14))
        }
    }
}

@Composable
fun Heading(name: String, colorScheme: Boolean) {
    // The heading is light grey on a dark background and plain grey on a light one.
    Text(
        text = name,
        modifier = Modifier.padding(top = 16.dp, bottom = 6.dp),
        color = if (colorScheme) Color.LightGray else Color.Gray,
        fontSize = getNonScaledSp(15),
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}

/** One settings row: its icon and title; a trailing part such as a switch comes last. */
@Composable
fun MenuCompoent(
    onclickEvent: () -> Unit,
    menuItem: SettingMenuHandler,
    colorScheme: Boolean,
    bgColor: Color,
    trailing: @Composable () -> Unit = {}
) {
    // clickable comes before padding, so the whole padded row, including its 12 dp top and bottom,
    // responds to taps.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onclickEvent).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icons are white in dark mode and otherwise take the theme colour passed as bgColor.
        val tint = if (colorScheme) Color.White else bgColor
        // An entry may carry a drawable id, a vector, both or neither. Each one present is drawn
        // at 26 dp.
        menuItem.ImageId?.let { Icon(painterResource(it), null, Modifier.size(26.dp), tint = tint) }
        menuItem.imageVector?.let { Icon(it, null, Modifier.size(26.dp), tint = tint) }
        // weight(1f) gives the title the leftover width, which pushes trailing to the far end.
        Text(
            text = menuItem.titleName,
            modifier = Modifier.weight(1f).padding(start = 14.dp),
            color = if (colorScheme) Color.White else Color.Black,
            fontSize = getNonScaledSp(16),
            fontFamily = FontFamily(Font(R.font.regular))
        )
        trailing()
    }
}

/**
 * One entry of the settings menu. Headings, the sign-in banner (while signed out), switches for
 * night mode, auto scroll and the daily verse reminder, and rows that open their screen.
 */
@Composable
fun SettingMenuScreen(
    settingMenuHandler: SettingMenuHandler,
    mainActivity: MainActivity,
    navHostController: NavHostController,
    onRequestAlarmPermission: () -> Unit,
    dark: MutableState<Boolean>,
    selectedColor: Color,
    onOpenAppActivity: () -> Unit,
    selectedCheckboxColor: String,
    isStatusBarChanged: MutableState<Int>,
    isUserLoggedIn: Boolean
) {
    val item = settingMenuHandler
    // A signed-in user's account is the profile card and the account section instead.
    if (item.id == 1 && isUserLoggedIn) return
    // For an entry without a Screen route, open does nothing.
    val open = { item.Screen?.let { navHostController.navigate(it) } }
    Column(Modifier.padding(horizontal = 10.dp)) {
        // The flags are checked in this order: heading, banner, toggle, then plain row. An entry
        // with several flags shows only the first match.
        if (item.isHeading) {
            Heading(item.titleName, dark.value)
        } else if (item.showBannerAd) {
            // Tapping the banner navigates to the entry's Screen route.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(if (dark.value) Color.DarkGray else selectedColor, RoundedCornerShape(10.dp))
                    .clickable { open() }
                    .padding(16.dp)
            ) {
                Text(item.titleName, color = Color.White, fontSize = getNonScaledSp(17), fontWeight = FontWeight.Bold)
                Text(mainActivity.getString(R.string.login_banner), color = Color.White, fontSize = getNonScaledSp(14))
            }
        } else if (item.isToggleAvilable) {
            // The stored flag records notifications being off, so the switch starts on when it is
            // false. remember keeps the first read for as long as this entry stays composed.
            val notificationOn = remember { mutableStateOf(!utils.sharedHelper.getBoolean(mainActivity, "Notification_Off_Object")) }
            // Each switch reads its own source: id 5 reads night mode, 19 the view model's
            // auto-scroll, and any other toggle the reminder setting.
            val checked = when (item.id) {
                5 -> dark.value
                19 -> mainActivity.homeViewmodelObj.isAutoScrollState
                else -> notificationOn.value
            }
            // toggle receives the requested state. Only the reminder branch uses it; the other
            // branches flip their own state.
            val toggle: (Boolean) -> Unit = { on ->
                when (item.id) {
                    5 -> {
                        onNightModeClick(mainActivity)
                        // Night mode changes what themeStatusBarColor returns. Storing that here
                        // makes newSettingScreen repaint the status bar.
                        isStatusBarChanged.value = themeStatusBarColor()
                    }
                    19 -> mainActivity.homeViewmodelObj.AutoScrollStateHandler()
                    // The daily verse reminder needs exact alarms first.
                    else -> if (on && !canExactAlarmsBeScheduled(mainActivity)) onRequestAlarmPermission()
                    else NotificationToggle(notificationOn, mainActivity)(on)
                }
            }
            // Tapping anywhere on the row acts like tapping the switch, by asking for the opposite
            // of checked.
            MenuCompoent({ toggle(!checked) }, item, dark.value, selectedColor) {
                Switch(checked, toggle, colors = SwitchDefaults.colors(checkedThumbColor = selectedColor))
            }
        } else {
            MenuCompoent({
                // Ids 12 and 15 record a screen title before opening, and 17 runs the app-activity
                // callback.
                when (item.id) {
                    12 -> setScreenName(mainActivity.getString(R.string.customer_support))
                    15 -> setScreenName(mainActivity.getString(R.string.label_faqs))
                    17 -> onOpenAppActivity()
                }
                // An entry with no route opens MORE_APPS_URL in whatever app handles ACTION_VIEW.
                // If no app can, the exception is logged and nothing opens.
                if (item.Screen == null) {
                    try {
                        mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URL)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else open()
            }, item, dark.value, selectedColor) {
                // App activity has news the user has not opened yet.
                if (item.id == 17 && selectedCheckboxColor == "OPEN") {
                    // The marker is a 10 dp red dot at the end of the row.
                    Box(Modifier.size(10.dp).background(Color.Red, CircleShape))
                }
            }
        }
    }
}

/** The publisher's page in the store, which the settings sheet's more-apps opens for this theme. */
const val MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=Example+Publisher+A"

@Composable
fun SoftwareVersion() {
    val context = LocalContext.current
    // versionName comes from the package manager and fills the format argument of the app_version
    // string.
    Text(
        text = context.getString(R.string.app_version, context.packageManager.getPackageInfo(context.packageName, 0).versionName),
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        color = Color.Gray,
        fontSize = getNonScaledSp(13)
    )
}

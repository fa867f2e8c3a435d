/*
 * Draws the settings bottom sheet with its dialogs, and schedules the daily reminder alarm.
 * settingButtonSheet collects menu state from a StateFlow and shows, over a dimming Box, either a
 * shimmer placeholder grid or the menu grid; it swaps in alarmPermission when an item asks for
 * exact alarm access. The reminder, rate, font and notification permission dialogs sit outside the
 * menu branch, so they can stay open after the sheet closes. NotfiicationTime saves the picked
 * hour and minute, works out the next firing time, hands it to AlarmUtils and stores it under
 * aleramTime; recreate rebuilds that alarm from the saved values. Top-level states such as
 * alarmdisbalepopup and sharedHelper preference keys are shared between these functions.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color.parseColor
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.composed
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.facebook.login.LoginManager
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.ui.theme.shadow
import com.velrovan.bibliatakatifuinswahili.view.home.LogouScreenChanges
import com.velrovan.bibliatakatifuinswahili.view.home.SettingMenusState
import com.velrovan.bibliatakatifuinswahili.view.home.SimpleAlertDialogForNotificationPermissition
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.loadinDialog
import com.velrovan.bibliatakatifuinswahili.view.home.loginDialogs
import com.velrovan.bibliatakatifuinswahili.view.home.openfont
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.DeleteAccountScreen
import com.velrovan.bibliatakatifuinswahili.view.receivers.AlarmUtils
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.KEY_ACCOUNT_LOGIN
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.TabDevice
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.aleramTime
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.hour
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.isTabDevice
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.minities
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.sharedHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow

/**
 * Top-level state is one object for the whole process, so any screen can set alarmdisbalepopup and
 * the reminder popup in enableDisbaleNotificationPopup appears on the next recomposition.
 */
var alarmdisbalepopup = mutableStateOf(false)
var channelname = ""
var screenName = ""
val checkifAlarmEnable_T = mutableStateOf(false)
val enable = mutableStateOf(0)
@Composable
fun settingButtonSheet(
    mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    darkmode: MutableState<Boolean>,
    theme: MutableState<String>,
    navController: NavHostController,
    share_pref_valueis: MutableState<String>,
    theme_statusbar: MutableState<Int>,
    settingMenu: Boolean,
    closeSettingMenu: () -> Unit,
    LoadMenuFunction: () -> Unit,
    iconsSettingMenuState: StateFlow<SettingMenusState>,
    onClickAutoScrollIcon: () -> Unit,
    isAutoScrollState: Boolean
    ) {

    // The collection is lifecycle-aware, so menu updates stop arriving while the owner is below
    // STARTED and resume afterwards.
    val state = iconsSettingMenuState.collectAsStateWithLifecycle()
    var notificationpermisstionopen = remember{mutableStateOf(false)}
    var rate_us = remember { mutableStateOf(false) }
    var reuestAlarmPermission = remember { mutableStateOf(false) }

    // Starts from the stored next-alarm time; NotfiicationTime overwrites it when the user picks a
    // new time.
    var timstramp = remember {
        mutableStateOf(
            sharedHelper.getLong(
                mainActivity,
                aleramTime
            )
        )
    }
    // Without the exact alarm permission the reminder notification is stored as switched off
    if (!canExactAlarmsBeScheduled(mainActivity)
    ) {
        sharedHelper.putBoolean(mainActivity, "Notification_Off_Object", true)
    }
    // The toggle is the inverse of the stored off flag, so right after the write above it starts
    // as off. remember reads the preference only once per composition lifetime, so later
    // preference writes do not refresh it.
    var notificationOffDoggle = remember {
        mutableStateOf(
            !sharedHelper.getBoolean(
                mainActivity,
                "Notification_Off_Object"
            )
        )
    }
// State remembered inside this branch (openDelete, loginDialog, loadinDialog) is dropped when
// settingMenu turns false, so reopening the sheet starts with those dialogs closed.
if (settingMenu){
    var openDelete = remember { mutableStateOf(false) }
    // Called during composition, so it runs again on every recomposition of this branch, not once
    // per opening.
    LoadMenuFunction()
    val context = LocalContext.current

    var intent = Intent(mainActivity, MainActivity::class.java)
    // Assigns a fresh remembered state to the shared loadinDialog variable from the home package,
    // replacing whatever object it held before.
    loadinDialog = remember{
        mutableStateOf(false)
    }
    var loginDialog = remember { mutableStateOf(false) }

    // onDone closes the dialog and then acts on the stored login type; onDeleteAccount closes it
    // and opens the delete screen below.
    loginDialogs(openDialog = loginDialog.value, context = mainActivity, onDone = {

        loginDialog.value = false
        val userId = sharedHelper.getString(mainActivity, "user_id")!!

        if (userId.isNotEmpty()) {
            // Only login types "1", "3" and "6" cause any change; "2" and any other value leave
            // the screen as it is.
            val keyAccountLogin = sharedHelper.getString(mainActivity, KEY_ACCOUNT_LOGIN)

            when (keyAccountLogin) {
                "1" -> {


               LogouScreenChanges(mainActivity)
                }

                "2" -> {
                }

                "3" -> {
                    // Type "3" also signs out of the Facebook SDK session before the shared screen
                    // changes, so that SDK does not keep its own login.
                    LoginManager.getInstance().logOut()
                    LogouScreenChanges(mainActivity)
                }
                "6" -> {
                    LogouScreenChanges(mainActivity)
                }
            }
        }
    },
        onCancel = {
loginDialog.value = false
        }, onDeleteAccount = {
            openDelete.value = true
            loginDialog.value  = false

        })


    val configuration = LocalConfiguration.current

    // The card is capped at three quarters of the screen height, for example 800 dp gives a 600 dp
    // cap, so the dimmed area above it stays tappable.
    val maxHeight = (configuration.screenHeightDp * 0.75).toInt().dp

    // Full-screen scrim; tapping outside the card closes the sheet, but not while the menu is
    // loading, when clicks are disabled.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(shadow)
            .clickable(
                enabled = !state.value.Loading)
            {
                closeSettingMenu()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // While the permission request is pending, the centred permission card replaces the menu
        // card entirely.
        if(reuestAlarmPermission.value) {
            alarmPermission(
                themColor = Color(parseColor(theme.value)),
                onDismissRequest = {
                    reuestAlarmPermission.value = false

                },
                mainActivity = mainActivity,
                confirmButton = {
                    mainActivity.startActivity(
                        android.content.Intent(
                            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            android.net.Uri.parse("package:" + mainActivity.packageName)

                        )
                    )
                    closeSettingMenu()
                    reuestAlarmPermission.value = false
                },
                modifier = Modifier.align(Alignment.Center)
            )
        }else{
// Anchored to the bottom with only the top corners rounded, so it reads as a sheet rising from the
// bottom edge.
Card(
    modifier = Modifier
        .heightIn(max = maxHeight)
        .align(Alignment.BottomCenter)
        .wrapContentSize(),
    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
    backgroundColor = if (darkmode.value) Color.Black else Color.White,
) {
    if (state.value.Loading) {
        // Phones use 3 columns and tablets 4; the loading grid matches the real grid so the
        // placeholders line up with the items.
        LazyVerticalGrid(columns = GridCells.Fixed(if (!TabDevice(context)) 3 else 4)) {
            settingButtonSheetLoading()
        }
    } else {
        // A null or empty menu list leaves the card with no content rather than an empty grid.
        state.value.settingMenus?.let { menus ->
            if (menus.isNotEmpty()) {
                LazyVerticalGrid(columns = GridCells.Fixed(if (!TabDevice(context)) 3 else 4)) {
                    // rate_us and reuestAlarmPermission are passed down so menu items can open the
                    // rating dialog or the permission card declared in this function.
                    settingButtonSheetItems(state,
                        onClickAutoScrollIcon, navController, mainActivity, loginDialog, intent,
                        darkmode, theme_statusbar, theme, closeSettingMenu, share_pref_valueis,
                        fonterFamily, sliderPosition, fontSpacing, lineheight, rate_us, reuestAlarmPermission,isAutoScrollState)
                }
            }

        }
    }
}



        }

    }

    sharedHelper.getString(mainActivity, "user_id")?.let {
        if (it.isNotEmpty()) {
        }
    }

    var seconds = remember { mutableStateOf(-1) }
    seconds.value = Calendar.getInstance()[Calendar.SECOND]
    // The lambda returns the full height as the offset, so the delete screen slides in from below
    // its own height and back out, taking 800 ms each way.
    AnimatedVisibility(
        visible = openDelete.value,
        enter = slideInVertically(tween(800)) { it },
        exit = slideOutVertically(tween(800)) { it },
        content = {
            DeleteAccountScreen(
                utils.isTabDevice(mainActivity),
                onClick = {
                          openDelete.value = true

                },
             darkmode.value ,mainActivity,loginDialog,openDelete

            )
        },

        )
}



    // Lies outside the settingMenu branch, so the reminder popup shows whenever alarmdisbalepopup
    // is true, even with the sheet closed.
    enableDisbaleNotificationPopup(mainActivity, notificationpermisstionopen, timstramp, notificationOffDoggle, closeSettingMenu,navController)
if(rate_us.value){
    rateus_alert(rate_us,darkmode,navController, mainActivity,"Manuvel")
}
    // openfont is a shared state from the home package, so the font dialog can be opened by code
    // outside this sheet.
    if (openfont.value){
        displayfont(mainActivity,fonterFamily,sliderPosition,fontSpacing,lineheight,darkmode,share_pref_valueis)

    }

    // Shown or hidden by notificationpermisstionopen, which this function owns and passes to the
    // reminder popup.
    SimpleAlertDialogForNotificationPermissition(mainActivity,notificationpermisstionopen)

}

/**
 * composed is needed because the shimmer remembers an infinite transition, which a plain Modifier
 * chain cannot hold. The offset runs from 0 to widthOfShadowBrush + durationMillis and then
 * restarts; with the defaults, 0 to 1500 over 1000 ms.
 */
fun Modifier.shimmerLoadingAnimation(
    widthOfShadowBrush: Int = 500,
    angleOfAxisY: Float = 270f,
    durationMillis: Int = 1000,
): Modifier {
    return composed {

        // Alpha rises to full at the centre and falls symmetrically, giving the bright stripe in
        // the middle of the band.
        val shimmerColors = listOf(
            Color.White.copy(alpha = 0.3f),
            Color.White.copy(alpha = 0.5f),
            Color.White.copy(alpha = 1.0f),
            Color.White.copy(alpha = 0.5f),
            Color.White.copy(alpha = 0.3f),
        )

        val transition = rememberInfiniteTransition(label = "")

        // At the halfway point the value is 750, so the gradient runs from x = 250, y = 0 to x =
        // 750, y = 270, giving a diagonal highlight band that moves right.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f,
            targetValue = (widthOfShadowBrush + durationMillis).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = durationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ), label = "Shimmer loading animation"
        )

        this.background(
            brush = Brush.linearGradient(
                colors = shimmerColors,
                start = Offset(x = translateAnimation.value - widthOfShadowBrush, y = 0.0f),
                end = Offset(x = translateAnimation.value, y = angleOfAxisY)
            )
        )
    }
}

@Composable
fun enableDisbaleNotificationPopup(
    activity: MainActivity,
    notificationpermisstionopen: MutableState<Boolean>,
    timstramp: MutableState<Long>,
    notificationOffDoggle: MutableState<Boolean>,
    closeSettingMenu: () -> Unit,
    navHostController: NavHostController
    ) {
    // onDismissRequest is empty, so back presses and outside taps do not close this popup; only
    // code that resets alarmdisbalepopup does.
    if (alarmdisbalepopup.value) {
        // Stored as an off flag and inverted, so true here means the custom sound is on.
        var Notification_Custome_Sound_off =
            remember { mutableStateOf(!sharedHelper.getBoolean(activity, "Notification_Custome_Sound_off")) }
        val simpleDateFormat = SimpleDateFormat("hh:mm a")

        // A stored hour of 0 means no reminder time was chosen yet, so 8 is used
        var houre = remember {
            mutableStateOf(
                if (sharedHelper.getInt(
                        activity,
                        hour
                    ) == 0
                ) 8 else sharedHelper.getInt(activity, hour)
            )
        }
        var minites =
            remember { mutableStateOf(sharedHelper.getInt(activity, minities)) }
        var background = if (darkmode.value) Color.DarkGray else Color.White
        // theme.value must be a colour string that parseColor accepts, such as "#RRGGBB", or
        // parseColor throws IllegalArgumentException.
        var iconcollor = if (darkmode.value) Color.White else Color(
            parseColor(
                theme.value
            )
        )
        var textcollor = if (darkmode.value) Color.White else Color.Black
        AlertDialog(
            onDismissRequest = { },
            shape = RoundedCornerShape(10.dp),
            backgroundColor = background,
            buttons = {
                Card(
                    modifier = Modifier
                        .size(if (isTabDevice(activity)) 400.dp else 300.dp),
                    backgroundColor = background
                ) {

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // On API 31+ without the exact alarm permission, options are shown that
                        // lead to the page that grants it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Rechecked on every recomposition, so once access is granted and the
                            // popup recomposes, these options disappear.
                            if (!canExactAlarmsBeScheduled(activity)) {
                                notificationOffOptions(
                                    textcollor,
                                    iconcollor,
                                    activity,
                                    onNotificationClicked = {
                                        activity.startActivity(
                                            android.content.Intent(
                                                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                                android.net.Uri.parse("package:" + activity.packageName)

                                            )
                                        )
                                    }
                                )
                            }
                        }

                        // The toggle stays reachable while off; the reminder time and sound
                        // controls show only while it is on.
                            ReminderMinute(
                                notificationOffDoggle,
                                iconcollor,
                                textcollor,
                                Notification_Custome_Sound_off, navHostController
                            )

                    }

                }
            },
        )
    }
}
// Schedules the daily reminder at the saved time, moving it to tomorrow if that time has passed
fun recreate(mainActivity: MainActivity) {
    // An unset hour (0) means 8, as the reminder popup shows it.
    var hour = sharedHelper.getInt(
        mainActivity,
        utils.hour
    ).let { if (it == 0) 8 else it }
    // The minute is used exactly as stored; only the hour gets the 8 o'clock fallback.
    var minutes = sharedHelper.getInt(
        mainActivity,
        minities
    )
    // cal_alarm keeps the current date, seconds and milliseconds; only the hour and minute are
    // replaced.
    val cal_alarm = Calendar.getInstance()
    val cal_now = Calendar.getInstance()
    cal_alarm[Calendar.HOUR_OF_DAY] = hour
    cal_alarm[Calendar.MINUTE] = minutes

    // If the time has passed today, one day is added. For example, at 21:00 with 08:00 saved, the
    // alarm moves to tomorrow at 08:00.
    if (cal_now.timeInMillis > cal_alarm.timeInMillis) {
        cal_alarm.timeInMillis =
            cal_alarm.timeInMillis + TimeUnit.DAYS.toMillis(1)
    }
    cal_alarm.timeInMillis

    val alarmUtils = com.velrovan.bibliatakatifuinswahili.view.receivers.AlarmUtils(
        mainActivity
    )
    alarmUtils.initRepeatingAlarm(cal_alarm, mainActivity)
    // Saved after scheduling so readers of aleramTime, such as the settings sheet, see the next
    // firing time.
    sharedHelper.putLong(
        mainActivity,
        utils.aleramTime,
        cal_alarm.timeInMillis
    )
}

/**
 * Opens a 12-hour time picker preset to the current state. On confirm, it writes the hour and
 * minute to preferences first, then schedules the alarm and stores its time, and only then updates
 * the three states so the UI recomposes with values that match what was saved.
 */
fun NotfiicationTime(
    mainActivity: MainActivity,
    houre: MutableState<Int>,
    minites: MutableState<Int>,
    timstramp: MutableState<Long>
) {
    TimePickerDialog(
        mainActivity,
        { view, hourofday, minute ->
            sharedHelper.putInt(
                mainActivity, hour,
                hourofday
            )
            sharedHelper.putInt(
                mainActivity, minities,
                minute
            )
            val cal_alarm = Calendar.getInstance()
            val cal_now = Calendar.getInstance()
            cal_alarm[Calendar.HOUR_OF_DAY] = hourofday
            cal_alarm[Calendar.MINUTE] = minute

            // Same roll-forward rule as recreate: a picked time that is already past today fires
            // tomorrow instead.
            if (cal_now.timeInMillis > cal_alarm.timeInMillis) {
                cal_alarm.timeInMillis =
                    cal_alarm.timeInMillis + TimeUnit.DAYS.toMillis(1)
            }
            cal_alarm.timeInMillis

            sharedHelper.putLong(
                mainActivity,
                aleramTime,
                cal_alarm.timeInMillis
            )
            val alarmUtils =
                AlarmUtils(
                    mainActivity
                )
            alarmUtils.initRepeatingAlarm(cal_alarm, mainActivity)
            // Updating the states last means the displayed time changes only after the alarm has
            // been handed to AlarmUtils.
            timstramp.value = cal_alarm.timeInMillis
            houre.value = hourofday
            minites.value = minute
        },
        houre.value,
        minites.value,
        false
    ).show()
}


/**
 * Before API 31 exact alarms need no special access, so this returns true there; from API 31 it
 * asks AlarmManager.
 */
fun canExactAlarmsBeScheduled(mainActivity: MainActivity): Boolean {
    val alarmManager = mainActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        alarmManager.canScheduleExactAlarms()
    } else true
}fun canExactAlarmsBeScheduled_(mainActivity: Context): Boolean {
    // Same check as canExactAlarmsBeScheduled, but it takes any Context, so callers without a
    // MainActivity can use it.
    val alarmManager = mainActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        alarmManager.canScheduleExactAlarms()
    } else true
}

/**
 * Only forwards the two button taps; the caller decides what dismissing or confirming does,
 * including closing the sheet.
 */
@Composable
fun alarmPermission(
    onDismissRequest: () -> Unit,
    confirmButton: () -> Unit,
    themColor: Color,
    mainActivity: MainActivity,
    modifier: Modifier
){
    // 320 dp wide on any device, with its height taken from the content; the caller places it
    // through modifier.
    Card(
        modifier = modifier
            .wrapContentHeight()
            .width(320.dp)
            .fillMaxWidth(),

        backgroundColor = Color.White
    ) {

   Column(
       modifier = Modifier
           .wrapContentHeight(),
verticalArrangement = Arrangement.SpaceEvenly,
horizontalAlignment = Alignment.CenterHorizontally
   ) {

Spacer(modifier = Modifier.padding(10.dp))
 var title = mainActivity.resources.getString(R.string.alarm_per_title)
Text(modifier = Modifier
    .fillMaxWidth()
    .padding(start = 6.dp,end = 6.dp), text =title, color = Color.Black,
        fontSize = getNonScaledSp(17),
        fontWeight = FontWeight.ExtraBold,
        fontFamily= FontFamily(
            Font(R.font.regular))
    , textAlign = TextAlign.Center)

       Spacer(modifier = Modifier.padding(8.dp))
       // A space is added before the permission text taken from resources.
       var content =" "+mainActivity.resources.getString(R.string.alarmpermissioncontent)
       Text( modifier = Modifier
           .fillMaxWidth().padding(start = 6.dp,end = 6.dp), text = content,
           color = Color.Black,
           fontSize = getNonScaledSp(14),
           fontWeight = FontWeight.Bold,
           fontFamily= FontFamily(
               Font(R.font.regular))
           ,
           textAlign = TextAlign.Center)

          Spacer(modifier = Modifier.padding(10.dp))
       Row(
           modifier = Modifier
               .padding(7.dp)
               .fillMaxWidth(),
           horizontalArrangement =  Arrangement.SpaceEvenly,
           verticalAlignment = Alignment.Top

       ) {

           // The dismiss button is text-only and the confirm button is filled with the theme
           // colour, so confirming stands out.
           TextButton(
               onClick = {
                 onDismissRequest()

               }
           ) {
               alarmPermissionDismissContent(mainActivity)
           }
           Button(
               onClick = {
                 confirmButton()
               },
               colors = ButtonDefaults.buttonColors(
                   backgroundColor = themColor
                   )
           ) {
               alarmPermissionConfirmContent(mainActivity)
           }
       }

   }

    }

}

package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.aleramTime
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.hour
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.minities
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.sharedHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Shown in the reminder popup when exact alarms are not allowed: a tap opens the page that
 * allows them.
 */
@Composable
fun notificationOffOptions(
    textColor: Color,
    iconColor: Color,
    activity: MainActivity,
    onNotificationClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onNotificationClicked() }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_notification_disable),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconColor
        )
        Text(
            text = activity.resources.getString(R.string.notification_settings_open),
            modifier = Modifier.padding(start = 8.dp),
            color = textColor,
            fontSize = if (utils.isTabDevice(activity)) getNonScaledSp(16) else getNonScaledSp(14),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}

/**
 * The reminder popup's content: the notification and sound switches, and while notifications are
 * on, the reminder time, which opens the time picker.
 */
@Composable
fun ReminderMinute(
    notificationOffDoggle: MutableState<Boolean>,
    iconcolor: Color,
    textcolor: Color,
    soundOff: MutableState<Boolean>,
    navHostController: NavHostController
) {
    val activity = utils.activity!!
    // An unset hour reads as 8, as in the popup.
    val houre = remember {
        mutableStateOf(
            if (sharedHelper.getInt(activity, hour) == 0) 8 else sharedHelper.getInt(activity, hour)
        )
    }
    val minites = remember { mutableStateOf(sharedHelper.getInt(activity, minities)) }
    val timstramp = remember { mutableStateOf(sharedHelper.getLong(activity, aleramTime)) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The popup content reads its colours as packed Color values.
        val textRef = Ref.LongRef()
        textRef.element = textcolor.value.toLong()
        val iconRef = Ref.LongRef()
        iconRef.element = iconcolor.value.toLong()
        NotificationPopupContent(activity, textRef, iconRef, notificationOffDoggle, soundOff, navHostController)()

        if (notificationOffDoggle.value) {
            // Until a time is picked, the row shows the default time.
            val time = if (timstramp.value == 0L) {
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, houre.value)
                    set(Calendar.MINUTE, minites.value)
                }.time
            } else Date(timstramp.value)
            // Sits above the close label at the bottom of the popup.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = 36.dp)
                    .clickable { NotfiicationTime(activity, houre, minites, timstramp) }
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = activity.resources.getString(R.string.reminder_time),
                    modifier = Modifier.weight(1f),
                    color = textcolor,
                    fontSize = if (utils.isTabDevice(activity)) getNonScaledSp(19) else getNonScaledSp(17),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                Text(
                    text = SimpleDateFormat("hh:mm a").format(time),
                    color = iconcolor,
                    fontSize = if (utils.isTabDevice(activity)) getNonScaledSp(19) else getNonScaledSp(17),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
    }
}

/**
 * The notification switch: stores the inverse as "Notification_Off_Object" and, when turned on,
 * sets up the daily reminder again at the saved time.
 */
class NotificationToggle(
    private val notificationOffDoggle: MutableState<Boolean>,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        sharedHelper.putBoolean(activity, "Notification_Off_Object", !checked)
        notificationOffDoggle.value = checked
        if (checked) recreate(activity)
    }
}

/**
 * The sound switch: stores the inverse as "Notification_Custome_Sound_off"; the reminder reads it
 * when it fires.
 */
class NotificationSoundToggle(
    private val notificationSoundOffDoggle: MutableState<Boolean>,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        sharedHelper.putBoolean(activity, "Notification_Custome_Sound_off", !checked)
        notificationSoundOffDoggle.value = checked
    }
}

/**
 * The popup's close label: closes the reminder popup.
 */
object NotificationCloseClick : () -> Unit {
    override fun invoke() {
        alarmdisbalepopup.value = false
    }
}

/**
 * The popup's top-end cancel button: closes the reminder popup.
 */
class NotificationDismissClick(navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        alarmdisbalepopup.value = false
    }
}

object ReminderPopupIcons {
    /**
     * The cancel icon of the reminder popup, white on its dark grey and black on its white.
     */
    val cancelIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.cancel),
            contentDescription = null,
            tint = if (darkmode.value) Color.White else Color.Black
        )
    }
}

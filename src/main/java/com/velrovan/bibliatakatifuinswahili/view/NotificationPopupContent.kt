/*
 * Draws a notification settings popup as a composable function object, so an instance can be
 * passed wherever a `@Composable () -> Unit` is expected. The first switch reads
 * `notificationOffDoggle` and the second reads `notificationSoundOffDoggle`; each state is handed,
 * with the activity, to its own toggle handler. Text and icon colors come from the shared
 * `LongRef` holders each time the body runs. These holders are plain fields rather than Compose
 * state, so changing them alone does not trigger a redraw. A close label and a dismiss icon sit on
 * top of the settings column.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import kotlin.jvm.internal.Ref

// textcolor and iconcolor hold packed Color values
class NotificationPopupContent( val activity: MainActivity, val textcolor: Ref.LongRef, val iconcolor: Ref.LongRef, val notificationOffDoggle: MutableState<Boolean>, val notificationSoundOffDoggle: MutableState<Boolean>, val navHostController: NavHostController) :
    @Composable () -> Unit {
    /**
     * Overriding `invoke` of the composable function type makes the instance itself the content
     * lambda, so `invoke` runs inside the caller's composition.
     */
    override @Composable
    operator fun invoke() {

        // The Box is the layering parent, so the close text and dismiss button below can align to
        // bottom-center and top-end over the full-size column.
        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier =  Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                // `toULong()` reinterprets the stored long's bits unchanged, and `Color(ULong)`
                // treats them as a packed color value; the switches below tint their checked thumb
                // and track the same way.
                Icon(
                    painter = painterResource(id = R.drawable.notification_disable),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp),
                    tint = Color(iconcolor.element.toULong())
                )

                // The extra gap, like the larger font and taller spacers further down, appears
                // only when `utils.isTabDevice` returns true.
                if(utils.isTabDevice(activity)) Spacer(Modifier.padding(10.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is joined as notification, space, on-or-off, space. For example,
                    // when `notificationOffDoggle.value` is true, it reads the `notification`
                    // string, a space, the `notification_on` string and a trailing space.
                    // `weight(1f)` gives the text all leftover row width, pushing the switch to
                    // the end. Font size is 19 on tablets and 17 otherwise.
                    Text(
                        text = activity.resources.getString(R.string.notification)+" "+(if (notificationOffDoggle.value) activity.resources.getString(
                            R.string.notification_on
                        ) else activity.resources.getString(R.string.notification_off))+" ",
                        modifier = Modifier.weight(1f), // Let text take remaining space
                        color = Color(textcolor.element.toULong()),
                        fontSize = if(utils.isTabDevice(activity)) getNonScaledSp(19) else getNonScaledSp(17 ),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                    // `checked` is true exactly when the label above shows the `notification_on`
                    // string, whatever the state's name suggests. Only the checked colors are
                    // overridden, so the unchecked switch keeps the default colors.
                    Switch(
                        checked = notificationOffDoggle.value,
                        onCheckedChange = NotificationToggle(notificationOffDoggle, activity),
                        modifier = Modifier.size(40.dp),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color(iconcolor.element.toULong()),
                            checkedTrackColor = Color(iconcolor.element.toULong())
                        )
                    )
                }

                if(utils.isTabDevice(activity)) Spacer(Modifier.padding(10.dp))

                // The sound row exists only while `notificationOffDoggle.value` is true; hiding it
                // leaves `notificationSoundOffDoggle` untouched. When the row is hidden, a fixed
                // spacer of 135 dp on tablets or 125 dp otherwise takes its place.
                if(notificationOffDoggle.value) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This label has no trailing space after the on/off word, unlike the
                        // notification label above.
                        Text(
                            text = activity.resources.getString(R.string.notification_sound) + " " + (if (notificationSoundOffDoggle.value) activity.resources.getString(
                                R.string.notification_on
                            ) else activity.resources.getString(R.string.notification_off)),
                            modifier = Modifier.weight(1f), // Let text take remaining space
                            color = Color(textcolor.element.toULong()),
                            fontSize = if(utils.isTabDevice(activity)) getNonScaledSp(19) else getNonScaledSp(17 ),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )

                        Switch(
                            checked = notificationSoundOffDoggle.value,
                            onCheckedChange = NotificationSoundToggle(
                                notificationSoundOffDoggle,
                                activity
                            ),
                            modifier = Modifier.size(40.dp),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color(iconcolor.element.toULong()),
                                checkedTrackColor = Color(iconcolor.element.toULong())
                            )
                        )

                    }

                    if(utils.isTabDevice(activity)) Spacer(Modifier.padding(17.dp))
                }
                else Spacer(Modifier.height( if( utils.isTabDevice(activity)) 135.dp else 125.dp))

            }

            // `NotificationCloseClick` is passed as-is as the click handler, while the dismiss
            // button below builds its handler from `navHostController`.
            Text(
                text = activity.resources.getString(R.string.label_Close),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(7.dp)
                    .clickable(onClick = NotificationCloseClick),
                color = Color(textcolor.element.toULong()),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular))
            )

            // Aligned to the top-end corner over the column, with its icon content taken from
            // `ReminderPopupIcons.cancelIcon`.
            IconButton(
                onClick = NotificationDismissClick( navHostController),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp),
                content = ReminderPopupIcons.cancelIcon
            )
        }
    }
}

/*
 * Lets the user keep a list of alarms in the app's database, edit them, and stop one that rings.
 * alarmHomeScreen and alarmEditScreen share the chosen alarm through the top-level
 * selectedAlarmId. It must be set before navigating, because the edit screen reads it only once,
 * on first composition. Every switch, save or delete writes the DAO first and then calls
 * scheduleBibleAlarm, whose PendingIntent uses the alarm id as its request code, so a later call
 * for the same id replaces or cancels the earlier alarm. alarmTriggerScreen finds the ringing
 * alarm through the ALARM_ID extra on the activity's intent.
 */
package com.velrovan.bibliatakatifuinswahili.view.AlarmScreens

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.BibleAlarm
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.navigation.navigateBackToHomeScreen
import com.velrovan.bibliatakatifuinswahili.view.ThemeschangeBackIcon
import com.velrovan.bibliatakatifuinswahili.view.canExactAlarmsBeScheduled_
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.receivers.BibleAlarmReceiver
import com.velrovan.bibliatakatifuinswahili.view.settingTopBar
import java.text.SimpleDateFormat
import java.util.Calendar

/** The alarm alarmEditScreen edits; null when it makes a new one. */
var selectedAlarmId: Int? = null

/** The intent extra naming the alarm that rings. */
const val ALARM_ID = "alarm_id"

/** The next moment the clock shows hour:minute after now: later today, else tomorrow. */
fun nextAlarmTime(hour: Int, minute: Int, now: Calendar = Calendar.getInstance()): Calendar {
    // Works on a copy, so the caller's now is left unchanged. Example: at 14:00, hour 9 and minute
    // 30 give 09:30 today, which is not after now, so a day is added for 09:30 tomorrow. At
    // 09:30:20 the same alarm also moves to tomorrow, because the seconds are cleared to 0.
    val next = now.clone() as Calendar
    next.set(Calendar.HOUR_OF_DAY, hour)
    next.set(Calendar.MINUTE, minute)
    next.set(Calendar.SECOND, 0)
    next.set(Calendar.MILLISECOND, 0)
    if (!next.after(now)) next.add(Calendar.DAY_OF_MONTH, 1)
    return next
}

/** Sets the alarm to ring at its next time, or cancels it while it is off. */
fun scheduleBibleAlarm(context: Context, alarm: BibleAlarm) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The alarm id is the request code and the intent names the same receiver every time, so this
    // PendingIntent matches the one from any earlier call for that alarm. FLAG_UPDATE_CURRENT
    // refreshes its extra, and this match is what lets cancel find it.
    val pendingIntent = PendingIntent.getBroadcast(
        context, alarm.id,
        Intent(context, BibleAlarmReceiver::class.java).putExtra(ALARM_ID, alarm.id),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val time = nextAlarmTime(alarm.hour, alarm.minute).timeInMillis
    // A disabled alarm is only cancelled. Otherwise one one-shot alarm is set: exact when
    // canExactAlarmsBeScheduled_ returns true, else through setAndAllowWhileIdle, which the system
    // may deliver later than time.
    if (!alarm.enabled) alarmManager.cancel(pendingIntent)
    else if (canExactAlarmsBeScheduled_(context)) alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
    else alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
}

/** hour:minute as the alarm and reminder screens show it, such as 07:30 AM. */
fun alarmTimeText(hour: Int, minute: Int): String =
    SimpleDateFormat("hh:mm a").format(nextAlarmTime(hour, minute).time)

/** The user's alarms, each with its switch; a tap edits one, the add button makes one. */
@Composable
fun alarmHomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    val dao = bibleDatabase.getInstance(mainActivity).bibleAlarmDao()
    // Loaded from the DAO when the screen enters composition; the switch handler below keeps it in
    // step by replacing the changed entry.
    val alarms = remember { mutableStateListOf<BibleAlarm>().apply { addAll(dao.getAll()) } }
    // parseColor throws IllegalArgumentException if theme.value is not a colour string.
    val themeColor = Color(parseColor(theme.value))
    val textcollor = if (darkmode.value) Color.White else Color.Black
    // The add button clears selectedAlarmId before navigating, and that is what makes
    // alarmEditScreen open empty; the edit screen does not read the "/new" and "/edit" route
    // suffixes.
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(R.string.alarmclock)) { ThemeschangeBackIcon(navController) } },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                selectedAlarmId = null
                navController.navigate(Screen.alarm.route + "/new")
            }, backgroundColor = themeColor) {
                Icon(Icons.Default.Add, mainActivity.getString(R.string.alarm_new), tint = Color.White)
            }
        },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { padding ->
        if (alarms.isEmpty()) {
            // The empty message and the then empty LazyColumn share the same padded area.
            Text(mainActivity.getString(R.string.no_alarms), Modifier.padding(padding).padding(20.dp), color = textcollor)
        }
        LazyColumn(Modifier.padding(padding)) {
            itemsIndexed(alarms) { index, alarm ->
                Row(
                    Modifier.fillMaxWidth().clickable {
                        // Must be set before navigate, because alarmEditScreen reads it inside
                        // remember on its first composition.
                        selectedAlarmId = alarm.id
                        navController.navigate(Screen.alarm.route + "/edit")
                    }.padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(alarmTimeText(alarm.hour, alarm.minute), color = textcollor, fontSize = getNonScaledSp(26), fontWeight = FontWeight.Bold)
                        Text(alarm.label, color = textcollor, fontSize = getNonScaledSp(15))
                    }
                    // Stores the change, then sets or cancels its alarm, then replaces the list
                    // entry at index. The switch shows only what the list holds, so without that
                    // last step it would stay at its old position.
                    Switch(alarm.enabled, { on ->
                        val changed = alarm.copy(enabled = on)
                        dao.update(changed)
                        scheduleBibleAlarm(mainActivity, changed)
                        alarms[index] = changed
                    }, colors = SwitchDefaults.colors(checkedThumbColor = themeColor))
                }
            }
        }
    }
}

/** Makes a new alarm or changes the chosen one: its time and label; saving sets it ringing. */
@Composable
fun alarmEditScreen(mainActivity: MainActivity, navController: NavHostController) {
    val dao = bibleDatabase.getInstance(mainActivity).bibleAlarmDao()
    // Read once. A null selectedAlarmId, or an id the DAO finds nothing for, leaves alarm null;
    // the screen then makes a new alarm and hides Delete.
    val alarm = remember { selectedAlarmId?.let { dao.get(it) } }
    // Read on every recomposition but used only by the remember initialisers, so a new alarm
    // starts at the hour and minute when the screen opened.
    val now = Calendar.getInstance()
    val hour = remember { mutableStateOf(alarm?.hour ?: now[Calendar.HOUR_OF_DAY]) }
    val minute = remember { mutableStateOf(alarm?.minute ?: now[Calendar.MINUTE]) }
    val label = remember { mutableStateOf(alarm?.label ?: "") }
    val themeColor = Color(parseColor(theme.value))
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(if (alarm == null) R.string.alarm_new else R.string.alarmclock)) { ThemeschangeBackIcon(navController) } },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { padding ->
        Column(Modifier.padding(padding).padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                alarmTimeText(hour.value, minute.value),
                Modifier.clickable {
                    // A 12-hour picker seeded with the current choice; its callback writes the two
                    // states, which recomposes the large time text above.
                    TimePickerDialog(mainActivity, { _, h, m ->
                        hour.value = h
                        minute.value = m
                    }, hour.value, minute.value, false).show()
                },
                color = themeColor, fontSize = getNonScaledSp(48), fontWeight = FontWeight.Bold
            )
            OutlinedTextField(label.value, { label.value = it }, Modifier.fillMaxWidth().padding(vertical = 20.dp), label = { Text(mainActivity.getString(R.string.alarm_label)) })
            // An existing alarm is updated and switched back on, so saving an alarm that was off
            // sets it ringing again. A new one takes the row id that insert returns, so
            // scheduleBibleAlarm uses the stored id as request code and extra. Example: if insert
            // returns 7, the alarm is scheduled under request code 7.
            Button(onClick = {
                val saved = alarm?.copy(hour = hour.value, minute = minute.value, label = label.value, enabled = true)?.also { dao.update(it) }
                    ?: BibleAlarm(hour = hour.value, minute = minute.value, label = label.value).let { it.copy(id = dao.insert(it).toInt()) }
                scheduleBibleAlarm(mainActivity, saved)
                navController.popBackStack()
            }, colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)) {
                Text(mainActivity.getString(R.string.save), color = Color.White)
            }
            if (alarm != null) {
                // Deleting the row does not touch AlarmManager, so the pending alarm is cancelled
                // by scheduling a disabled copy with the same id.
                TextButton(onClick = {
                    dao.delete(alarm)
                    scheduleBibleAlarm(mainActivity, alarm.copy(enabled = false))
                    navController.popBackStack()
                }) { Text(mainActivity.getString(R.string.delete), color = Color.Red) }
            }
        }
    }
}

/** Shown when an alarm rings: its time and label, and a button that stops it. */
@Composable
fun alarmTriggerScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The id comes from the activity's intent and is -1 when the extra is absent; if the lookup
    // gives null, only the heading and the stop button show.
    val alarm = remember {
        bibleDatabase.getInstance(mainActivity).bibleAlarmDao().get(mainActivity.intent.getIntExtra(ALARM_ID, -1))
    }
    val themeColor = Color(parseColor(theme.value))
    Column(
        Modifier.fillMaxSize().background(themeColor).padding(30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(mainActivity.getString(R.string.alarmclock), color = Color.White, fontSize = getNonScaledSp(20))
        alarm?.let {
            Text(alarmTimeText(it.hour, it.minute), color = Color.White, fontSize = getNonScaledSp(52), fontWeight = FontWeight.Bold)
            Text(it.label, color = Color.White, fontSize = getNonScaledSp(20))
        }
        // Removing the extra means the activity's intent no longer names this alarm once it is
        // stopped; navigateBackToHomeScreen then leaves this screen.
        Button(onClick = {
            mainActivity.intent.removeExtra(ALARM_ID)
            navController.navigateBackToHomeScreen()
        }, Modifier.padding(top = 40.dp), colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)) {
            Text(mainActivity.getString(R.string.alarm_stop), color = themeColor)
        }
    }
}

/*
 * Draws the festival calendar: a month grid whose days carry a mark for the server's festivals and
 * one for the notes in the local calendarnote table, a panel for the chosen day, a sorted list of
 * the month's entries and two dialogs. The shown month lives in state and is keyed by its yyyy-MM
 * string. Changing it fetches festivals again in a LaunchedEffect and reads the notes again, while
 * notesChanged forces a fresh read after a note is added or deleted. calenderAppinfo is file-level
 * state shared by the info button and setCalenderAppinfocall, and image takes the open festival's
 * picture just before its dialog is drawn.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.calendar.festivalData
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.calendarnote
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Picture of the festival whose detail dialog is open. */
var image: String? = null

/** Whether the calendar's info dialog (what its marks mean) is open; each entry of the route closes it. */
var calenderAppinfo by mutableStateOf(false)

/**
 * Sets the info dialog's state; the top bar's info button opens it with true, and the dialog's
 * dismissal and its button close it with false.
 */
fun setCalenderAppinfocall(value: Boolean) {
    calenderAppinfo = value
}

/**
 * A month of days marking the server's festivals and the user's notes, then the month's list.
 * A tap on a day shows its festivals and notes below the month and takes a new note; a tap on a
 * festival shows it.
 */
@Composable
fun sample_calendar(mainActivity: MainActivity, navController: NavHostController) {
    // Held at day 1, so DAY_OF_WEEK below gives the weekday the month starts on; adding months to
    // the 1st stays on the 1st.
    val month = remember { mutableStateOf(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }) }
    val shown = month.value
    // Locale.US keeps the digits ASCII, so the key and the dates built from it match yyyy-MM-dd
    // strings in festival_date and note_date.
    val key = SimpleDateFormat("yyyy-MM", Locale.US).format(shown.time)
    // Not keyed by month: the effect below clears and refills this same list each time the month
    // changes.
    val festivals = remember { mutableStateListOf<festivalData>() }
    val notesDao = bibleDatabase.getInstance(mainActivity).calendarnoteDao()
    var notesChanged by remember { mutableStateOf(0) }
    // Read synchronously during composition, and read again only when the month key or
    // notesChanged changes.
    val notes = remember(key, notesChanged) { notesDao.byMonth(key) }
    var day by remember { mutableStateOf<String?>(null) }
    var festival by remember { mutableStateOf<festivalData?>(null) }
    // Keyed by month, so a newly shown month displays the loading line until its own fetch
    // finishes.
    var loaded by remember(key) { mutableStateOf(false) }
    // A change of key cancels the running fetch and starts one for the new month; shown is the
    // Calendar of that month.
    LaunchedEffect(key) {
        val found = withContext(Dispatchers.IO) {
            // An exception from the call, a null body or null data all give null here, and the
            // month then shows no festivals.
            runCatching { Api.liveserverolybible().getFestivals(shown.get(Calendar.YEAR).toString(), (shown.get(Calendar.MONTH) + 1).toString()).execute().body()?.data }.getOrNull()
        }
        festivals.clear()
        festivals.addAll(found ?: emptyList())
        loaded = true
    }
    val barColor = Color(themeStatusBarColor())
    val textColor = if (darkmode.value) Color.White else Color.Black
    // Clones before adding, so a new Calendar object goes into state; changing shown in place
    // would leave a value equal to the old one, and no recomposition would follow.
    fun moveMonth(by: Int) { month.value = (shown.clone() as Calendar).apply { add(Calendar.MONTH, by) } }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.festivalcalendar_without_newline), color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null, tint = Color.White) } },
            actions = { IconButton(onClick = { setCalenderAppinfocall(true) }) { Icon(Icons.Default.Info, stringResource(R.string.calendar_info), tint = Color.White) } },
            backgroundColor = barColor
        )
    }, bottomBar = { ads_Controller().CollapsibleBannerAdView_Calendar_nextscreen(mainActivity, BannerAdStaus.MutipleBanner) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { moveMonth(-1) }) { Icon(Icons.Default.KeyboardArrowLeft, stringResource(R.string.previous_month), tint = textColor) }
                // The month title is always formatted in Swahili, whatever the device locale.
                Text(SimpleDateFormat("MMMM yyyy", Locale("sw")).format(shown.time), Modifier.weight(1f), color = textColor, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
                IconButton(onClick = { moveMonth(1) }) { Icon(Icons.Default.KeyboardArrowRight, stringResource(R.string.next_month), tint = textColor) }
            }
            // The cells below put Sunday in the first column, so this array must list the days in
            // that order.
            Row { for (name in mainActivity.resources.getStringArray(R.array.week_days)) Text(name, Modifier.weight(1f), color = textColor, textAlign = TextAlign.Center) }
            // Sunday is 1, so a month starting on a Wednesday (4) gets 3 empty cells before day 1.
            val blanks = shown.get(Calendar.DAY_OF_WEEK) - 1
            val days = shown.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Rounds up to whole weeks: 3 blanks and 31 days give (3 + 31 + 6) / 7 = 5 rows.
            for (week in 0 until (blanks + days + 6) / 7) Row {
                for (cell in 0 until 7) {
                    // Cells before day 1 or after the last day get numbers outside 1..days; they
                    // stay empty and cannot be tapped.
                    val number = week * 7 + cell - blanks + 1
                    // Builds the yyyy-MM-dd string compared with festival_date and note_date;
                    // out-of-range numbers are formatted too but never used.
                    val date = "$key-%02d".format(number)
                    Box(Modifier.weight(1f).aspectRatio(1f).clickable(enabled = number in 1..days) { day = date }, contentAlignment = Alignment.Center) {
                        if (number in 1..days) Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("$number", color = textColor)
                            Row(Modifier.height(14.dp)) {
                                // Each cell scans both whole lists, so its marks always follow the
                                // current festivals and notes.
                                if (festivals.any { it.festival_date == date }) Box(Modifier.size(14.dp)) { CalendarFestivalIcon() }
                                if (notes.any { it.note_date == date }) Box(Modifier.size(14.dp)) { CalendarNotesIcon() }
                            }
                        }
                    }
                }
            }
            // The panel for the tapped day; tapping another day replaces it, and Close sets day
            // back to null.
            day?.let { date ->
                var text by remember(date) { mutableStateOf("") }
                Column(Modifier.fillMaxWidth().background(Color(0x22888888)).padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(date, Modifier.weight(1f), color = textColor, fontWeight = FontWeight.Bold)
                        Button(onClick = { day = null }, colors = ButtonDefaults.buttonColors(backgroundColor = barColor)) { CalendarCloseButtonLabel() }
                    }
                    for (item in festivals.filter { it.festival_date == date }) Row(Modifier.clickable { festival = item }.padding(vertical = 6.dp)) {
                        Box(Modifier.size(20.dp)) { CalendarListFestivalIcon() }
                        Text(item.festival_name, Modifier.padding(start = 8.dp), color = textColor)
                    }
                    for (note in notes.filter { it.note_date == date }) Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.size(20.dp)) { CalendarEventNotesIcon() }
                        Text(note.note, Modifier.weight(1f).padding(start = 8.dp), color = textColor)
                        // Deletes on the main thread, then bumps notesChanged so the remembered
                        // notes are read again.
                        IconButton(onClick = { notesDao.delete(note.id); notesChanged++ }) { Icon(Icons.Default.Delete, stringResource(R.string.delete_note), tint = textColor) }
                    }
                    TextField(text, { text = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.new_note)) })
                    // Blank text is ignored; otherwise the trimmed note is inserted with 0 as its
                    // id, the notes are read again and the field is cleared.
                    TextButton(onClick = { if (text.isNotBlank()) { notesDao.insert(calendarnote(0, date, text.trim())); notesChanged++; text = "" } }) {
                        Text(stringResource(R.string.save))
                    }
                }
            }
            // Festivals and notes can still be empty once loading is done; the empty content shows
            // only when both are.
            if (!loaded) Text(stringResource(R.string.festivals_loading), Modifier.padding(16.dp), color = textColor)
            else if (festivals.isEmpty() && notes.isEmpty()) CalendarEmptyContent()
            // Merges both kinds as date-to-item pairs sorted by the date string. As all dates
            // share one yyyy-MM prefix, this orders them by day, and as sortedBy is stable, a
            // festival comes before a note on the same day.
            for (row in (festivals.map { it.festival_date to it } + notes.map { it.note_date to it }).sortedBy { it.first }) {
                // A festival row opens the festival's dialog; a note row selects its day, so the
                // panel above shows that day.
                Row(Modifier.fillMaxWidth().clickable { if (row.second is festivalData) festival = row.second as festivalData else day = row.first }.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(24.dp)) { if (row.second is festivalData) CalendarListFestivalIcon() else CalendarListNotesIcon() }
                    // substring(8) keeps only the two day digits of yyyy-MM-dd.
                    Text(row.first.substring(8), Modifier.padding(horizontal = 12.dp), color = textColor, fontWeight = FontWeight.Bold)
                    // Anything that is not a festival is a calendarnote, since only those two
                    // lists feed these rows.
                    Text((row.second as? festivalData)?.festival_name ?: (row.second as calendarnote).note, color = textColor)
                }
            }
            Box(Modifier.fillMaxWidth().height(120.dp).padding(12.dp)) { CalendarBannerImage() }
        }
    }
    // Drawn after the Scaffold, so the dialog covers the whole screen.
    if (calenderAppinfo) AlertDialog(
        onDismissRequest = { setCalenderAppinfocall(false) },
        title = { Text(stringResource(R.string.festivalcalendar_without_newline)) },
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) { Box(Modifier.size(20.dp)) { CalendarFestivalIcon() }; Text(stringResource(R.string.calendar_festival_mark), Modifier.padding(8.dp)) }
                Row(verticalAlignment = Alignment.CenterVertically) { Box(Modifier.size(20.dp)) { CalendarNotesIcon() }; Text(stringResource(R.string.calendar_note_mark), Modifier.padding(8.dp)) }
            }
        },
        buttons = {
            Button(onClick = { setCalenderAppinfocall(false) }, Modifier.padding(8.dp), colors = ButtonDefaults.buttonColors(backgroundColor = barColor)) { CalendarCloseButtonLabel() }
        }
    )
    // image is set during composition, each time this dialog is drawn, before the dialog's content
    // is composed.
    festival?.let { shownFestival ->
        image = shownFestival.festival_image
        AlertDialog(
            onDismissRequest = { festival = null },
            title = { Text(shownFestival.festival_name) },
            text = {
                Column {
                    Box(Modifier.fillMaxWidth().height(160.dp)) { CalendarPopupImage() }
                    Text(shownFestival.festival_date, Modifier.padding(vertical = 8.dp))
                    Text(shownFestival.festival_description)
                }
            },
            buttons = {
                Button(onClick = { festival = null }, Modifier.padding(8.dp), colors = ButtonDefaults.buttonColors(backgroundColor = barColor)) { CalendarDetailCloseButtonLabel() }
            }
        )
    }
}

package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The pieces the story, prayer, verse and praise screens share.

/** A screen's top bar in the theme colour (black at night): back arrow, title, then actions. */
@Composable
fun backTopBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(title, color = Color.White, fontSize = getNonScaledSp(utils.fontsizefortoppar), fontFamily = FontFamily(Font(R.font.regular))) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.back), tint = Color.White) }
        },
        actions = actions,
        backgroundColor = Color(themeStatusBarColor())
    )
}

/** What call answers, asked off the main thread again whenever a key changes; null until then. */
@Composable
fun <T> serverAnswer(vararg keys: Any?, call: () -> T?): State<Result<T?>?> =
    produceState<Result<T?>?>(null, *keys) { value = withContext(Dispatchers.IO) { runCatching(call) } }

/** The rows once answered, each drawn by row; a word instead when there are none or the request failed. */
@Composable
fun <T> answerList(rows: Result<List<T>?>?, modifier: Modifier = Modifier, row: @Composable (Int, T) -> Unit) {
    val found = rows?.getOrNull()
    when {
        rows == null -> Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        found.isNullOrEmpty() -> Text(
            stringResource(if (rows.isFailure) R.string.Please_check_your_internet_Connection else R.string.nothing_here),
            modifier.padding(20.dp), color = if (darkmode.value) Color.White else Color.Black
        )
        else -> LazyColumn(modifier) { itemsIndexed(found) { index, item -> row(index, item) } }
    }
}

/** A card with a title and, below it, its text; tapping runs onClick when there is one. */
@Composable
fun textCard(title: String, text: String?, onClick: (() -> Unit)? = null) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp).clickable(enabled = onClick != null) { onClick?.invoke() },
        backgroundColor = if (darkmode.value) Color.DarkGray else Color.White,
        contentColor = if (darkmode.value) Color.White else Color.Black,
        elevation = 3.dp
    ) {
        Column(Modifier.padding(14.dp)) {
            Text(title, fontSize = getNonScaledSp(utils.size18), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))
            if (text != null) Text(text, Modifier.padding(top = 6.dp), fontSize = getNonScaledSp(utils.size12to17), fontFamily = FontFamily(Font(R.font.regular)))
        }
    }
}

/** The screens' background: black at night, else white. */
fun screenBackground(): Color = if (darkmode.value) Color.Black else Color.White

/*
 * Loads the text quotes of one category from the server and lists them as coloured cards, with a
 * bottom sheet that saves one quote as a picture. An effect keyed on imagecategoryid writes the
 * answer into textresponseedit, which both the list and the sheet read. The sheet is driven by the
 * file-level downloadpopup and selectedIndex: setting downloadpopup to true shows it, and any way
 * it hides sets downloadpopup back to false. A second effect turns the toastchecker flag into a
 * single alert toast.
 */
package com.velrovan.bibliatakatifuinswahili.view.TextQuotes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.model.textquotes
import com.velrovan.bibliatakatifuinswahili.model.textquotesData
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.image.SheetValueNotHalfExpanded
import com.velrovan.bibliatakatifuinswahili.view.image.saveImage
import com.velrovan.bibliatakatifuinswahili.view.image.textBitmap
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewmodel.textFavouriteviewmodel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The server's answer for the text quote category on screen; null until it has come. */
var textresponseedit: textquotes? by mutableStateOf(null)

/** The quote the download sheet shows, and whether it is open. */
var selectedIndex = 0
/**
 * Held as Compose state so the effects below react to it; it must return to false after each
 * close, or the next true would not be a change and the sheet would not open again.
 */
val downloadpopup: MutableState<Boolean> = mutableStateOf(false)

/**
 * The text quotes of a category, each on a coloured card with QuoteActionButtons (favourite,
 * copy, download); the cards' colours begin at background index. Download opens a sheet that saves the
 * quote as a picture.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun textquoteseditor(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String, index: String) {
    // The provider is scoped to the activity, so this is the activity's own textFavouriteviewmodel
    // instance; remember skips the lookup on each recomposition.
    val viewModel = remember { ViewModelProvider(mainActivity)[textFavouriteviewmodel::class.java] }
    // A one-shot flag that QuoteActionButtons receives; the effect below shows the toast and
    // clears it.
    val toastchecker = remember { mutableStateOf(false) }
    // Starts hidden, and SheetValueNotHalfExpanded is consulted on each target state the sheet
    // tries to move to.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = SheetValueNotHalfExpanded)
    // Bound to this composition, so the save-and-hide work launched by the download button is
    // cancelled if the screen leaves.
    val scope = rememberCoroutineScope()
    LaunchedEffect(imagecategoryid) {
        // Clearing first empties the list while the new category loads, so the previous category's
        // quotes are not shown under the new title.
        textresponseedit = null
        textresponseedit = withContext(Dispatchers.IO) {
            // runCatching with getOrNull turns any thrown error into null, as does a response with
            // no body, so a failed load leaves the list empty.
            runCatching { Api.liveserverolybible().TextQuotes_Show(imagecategoryid).execute().body() }.getOrNull()
        }
    }
    LaunchedEffect(toastchecker.value) {
        if (toastchecker.value) {
            utils.ToastMessage(mainActivity, utils.ALERTCONTENT)
            // Resetting is required because the effect only reruns when its key changes; without
            // it a second alert would never show.
            toastchecker.value = false
        }
    }
    LaunchedEffect(downloadpopup.value) { if (downloadpopup.value) sheetState.show() }
    // Catches every way the sheet can close (swipe, scrim tap, the download button) and keeps
    // downloadpopup in step with it.
    LaunchedEffect(sheetState.isVisible) { if (!sheetState.isVisible) downloadpopup.value = false }
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = {
        val quote = textresponseedit?.data?.getOrNull(selectedIndex)
        Column(Modifier.padding(16.dp)) {
            // getOrNull gives null when nothing is loaded or selectedIndex is past the end; the
            // sheet then shows only the button. selectedIndex is a plain field, not state, so
            // writing it alone does not redraw the sheet.
            if (quote != null) QuoteCard(quote, 0)
            Button(onClick = {
                scope.launch {
                    // The picture uses background colour 0, the same as the card above, and the
                    // text is the quote, a blank line, then a dash and the author.
                    val picture = textBitmap(null, utils.verseBackground[0].toArgb(), "${quote?.quotes_name}\n\n- ${quote?.author}")
                    // Saved counts as success when saveImage returns non-null; quotes_id 7 gives
                    // the name "quote-7".
                    val saved = saveImage(mainActivity, picture, "quote-${quote?.quotes_id}") != null
                    utils.ToastMessage(mainActivity, mainActivity.getString(if (saved) R.string.image_saved else R.string.image_not_saved))
                    // Hiding here also resets downloadpopup through the effect on
                    // sheetState.isVisible.
                    sheetState.hide()
                }
            }, Modifier.fillMaxWidth().padding(top = 12.dp)) { Text(stringResource(R.string.download)) }
        }
    }) {
        Column(Modifier.fillMaxSize()) {
            backTopBar(imagecategoryname, { navController.popBackStack() }) {
                IconButton(onClick = { navController.navigate(Screen.fav.route + "/1") }) {
                    Icon(Icons.Filled.Favorite, stringResource(R.string.favourites), tint = Color.White)
                }
            }
            // index comes from the route as text; anything not a number falls back to 0.
            val firstBackground = index.toIntOrNull() ?: 0
            LazyColumn {
                // orEmpty shows no items while the answer is null.
                itemsIndexed(textresponseedit?.data.orEmpty()) { i, quote ->
                    Column(Modifier.padding(10.dp)) {
                        // Colours continue from firstBackground; with index "3" the item at i = 2
                        // asks for colour 5, which QuoteCard wraps.
                        QuoteCard(quote, firstBackground + i)
                        // The remembered flag belongs to this item's slot, so each card keeps its
                        // own, and it is forgotten once the item leaves composition.
                        QuoteActionButtons(remember { mutableStateOf(false) }, viewModel, i, mainActivity, toastchecker)()
                    }
                }
            }
        }
    }
}

/**
 * Draws one quote in white on a background picked by index modulo the palette size, so any
 * non-negative index is in range; with 5 colours, index 7 uses colour 2.
 */
@Composable
fun QuoteCard(quote: textquotesData, index: Int) {
    Column(Modifier.fillMaxWidth().background(utils.verseBackground[index % utils.verseBackground.size]).padding(16.dp)) {
        Text(quote.quotes_name, color = Color.White, fontSize = getNonScaledSp(utils.size18))
        Text("- ${quote.author}", Modifier.padding(top = 8.dp), color = Color.White)
    }
}

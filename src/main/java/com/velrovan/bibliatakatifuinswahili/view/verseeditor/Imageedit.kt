/*
 * Draws a chosen verse over a chosen background and lets the user save or share the result as a
 * picture. All navigation arguments arrive as strings: index picks an entry of verseeditorvalue,
 * and the other three are handed to verseWithPlace. The on-screen preview is a square Box with the
 * cropped image and centred white shadowed text. Saving does not capture that preview; it builds a
 * new bitmap with textBitmap, stores it with saveImage, then shares the returned uri or shows a
 * toast.
 */
package com.velrovan.bibliatakatifuinswahili.view.verseeditor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.image.loadBitmap
import com.velrovan.bibliatakatifuinswahili.view.image.saveImage
import com.velrovan.bibliatakatifuinswahili.view.image.shareImage
import com.velrovan.bibliatakatifuinswahili.view.image.textBitmap
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The verse (indextext in chapter chapternum of book booknum) drawn on background index of
 * verseeditorvalue; the picture can be saved to the device or shared.
 */
@Composable
fun Imageedit(navController: NavHostController, mainActivity: MainActivity, index: String?, indextext: String?, booknum: String?, chapternum: String?) {
    // A missing or non-numeric index becomes -1, and getOrNull then gives null; for example "abc"
    // gives -1, which gives null. An index past the end of the list also gives null, so the
    // picture has no background image.
    val background = verseeditorvalue.getOrNull(index?.toIntOrNull() ?: -1)?.image
    // The verse text is looked up once per entry into this screen, not on every recomposition.
    val verse = remember { verseWithPlace(mainActivity, booknum, chapternum, indextext) }
    val scope = rememberCoroutineScope()
    // Both buttons use this one lambda. share=false ends with the "saved" toast, and share=true
    // hands the saved uri to shareImage.
    val save = { share: Boolean ->
        scope.launch(Dispatchers.Main) {
            // With no background, loadBitmap is skipped. textBitmap then gets null and the first
            // colour of utils.verseBackground as its fill.
            val picture = textBitmap(background?.let { loadBitmap(it) }, utils.verseBackground[0].toArgb(), verse)
            // The file name is built from the raw route arguments. For example, book "0", chapter
            // "2" and verse "15" give "verse-0-2-15".
            val uri = saveImage(mainActivity, picture, "verse-$booknum-$chapternum-$indextext")
            // A null uri means saving failed: the failure toast is shown and sharing is never
            // attempted.
            if (uri == null) utils.ToastMessage(mainActivity, mainActivity.getString(R.string.image_not_saved))
            else if (share) shareImage(mainActivity, uri)
            else utils.ToastMessage(mainActivity, mainActivity.getString(R.string.image_saved))
        }
    }
    Column(Modifier.fillMaxSize()) {
        backTopBar(stringResource(R.string.verse_image), { navController.popBackStack() })
        // aspectRatio(1f) makes the preview square, full width. ContentScale.Crop below fills that
        // square without stretching the image.
        Box(Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.Center) {
            AsyncImage(background, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            Text(
                verse, Modifier.padding(24.dp), textAlign = TextAlign.Center, fontSize = getNonScaledSp(utils.size18),
                style = TextStyle(color = Color.White, shadow = Shadow(Color.Black, blurRadius = 4f))
            )
        }
        // The two buttons differ only in the share flag they pass to save.
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            Button(onClick = { save(false) }) { Text(stringResource(R.string.save)) }
            Button(onClick = { save(true) }) { Text(stringResource(R.string.label_share)) }
        }
    }
}

/*
 * Holds the parts the image screens chain together: loadBitmap fetches a picture, textBitmap draws
 * a quote onto a picture, saveImage writes a picture to the device and shareImage hands its
 * address to a share chooser. loadCategories fills a category list and CategoryRow shows one
 * entry. The I/O helpers run on Dispatchers.IO and turn any exception into null or false, so
 * callers only branch on the result.
 */
package com.velrovan.bibliatakatifuinswahili.view.image

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.model.imagecatappData
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.wallpaper_rep
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

// Parts shared by the quotes, wallpaper, verse image and video screens.

/** One category: its image and its name. */
@Composable
fun CategoryRow(category: imagecatappData, onClick: () -> Unit) {
    // The whole padded row is the tap target, because padding comes after clickable.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(category.category_image, null, Modifier.size(60.dp), contentScale = ContentScale.Crop)
        Text(category.category_name, Modifier.padding(start = 12.dp), fontSize = getNonScaledSp(utils.size18))
    }
}

/**
 * Opening the stream and decoding both run inside runCatching, so a bad address, a network error
 * or data that is not a picture all give null; use closes the stream either way.
 */
suspend fun loadBitmap(url: String): Bitmap? =
    withContext(Dispatchers.IO) { runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull() }

/** text in white, centred on the background image, or on a square of colour when there is none. */
fun textBitmap(background: Bitmap?, colour: Int, text: String): Bitmap {
    // The copy is mutable, as Canvas needs, and leaves the caller's bitmap untouched; with no
    // background a 1080 by 1080 square filled with colour is used.
    val bitmap = background?.copy(Bitmap.Config.ARGB_8888, true)
        ?: Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        // Text size scales with the width: 1080 / 16 = 67.5 px.
        textSize = bitmap.width / 16f
        setShadowLayer(4f, 0f, 0f, android.graphics.Color.BLACK)
    }
    // Lines wrap at 80% of the width, which is 864 px on a 1080 px picture.
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, bitmap.width * 8 / 10)
        .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
    val canvas = Canvas(bitmap)
    // Shifting right by 10% centres the 80% wide block; for a 400 px tall layout on a 1080 px
    // picture the top edge lands at (1080 - 400) / 2 = 340 px.
    canvas.translate(bitmap.width / 10f, (bitmap.height - layout.height) / 2f)
    layout.draw(canvas)
    return bitmap
}

/** Saves the picture to the device's pictures; its address, or null when it could not be saved. */
fun saveImage(context: Context, bitmap: Bitmap, name: String): Uri? = runCatching {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    }
    // A null from insert or openOutputStream throws here, and runCatching turns that into a null
    // result.
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    context.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    uri
}.getOrNull()

/**
 * The read grant lets the app picked in the chooser open the content address.
 */
fun shareImage(context: Context, uri: Uri) = context.startActivity(
    Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null
    )
)

/** Puts the categories of the app appid into list; false when the server gave none. */
suspend fun loadCategories(appid: String, list: SnapshotStateList<imagecatappData>): Boolean {
    // execute blocks, hence the IO dispatcher; an exception or a null body returns false and
    // leaves list as it was.
    val answer = withContext(Dispatchers.IO) {
        runCatching { wallpaper_rep().wallpaperCategoryrep(appid).execute().body() }.getOrNull()
    } ?: return false
    // Clearing first replaces earlier contents; an empty data list still clears list and returns
    // false.
    list.clear()
    list.addAll(answer.data)
    return list.isNotEmpty()
}

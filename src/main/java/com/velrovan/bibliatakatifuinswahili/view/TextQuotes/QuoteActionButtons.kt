/*
 * Draws the action row under one quote: a favourite toggle, a copy button and a download button,
 * each wired to a handler object built for the same index. On each recomposition the favourite
 * state is recomputed from the view model and written into the caller-owned checker. That value
 * decides whether the delete or the add handler is attached. The handlers write back into checker
 * and toastchecker, so the row and the caller's toast follow their results.
 */
package com.velrovan.bibliatakatifuinswahili.view.TextQuotes

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewmodel.textFavouriteviewmodel

internal class QuoteActionButtons(
    private val checker: MutableState<Boolean>,
    private val viewModel: textFavouriteviewmodel,
    private val index: Int,
    private val context: MainActivity,
    private val toastchecker: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Spacer(modifier = Modifier.padding(10.dp))
        Row(
            modifier =
                Modifier
                    .background(Color.LightGray)
                    .padding(start = 10.dp, end = 10.dp, top = 0.dp, bottom = 0.dp)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // checker is rewritten every time this row recomposes, so it tracks checkfavimage for
            // the current quote and category. When textresponseedit is null it falls back to
            // false, which shows the add button.
            checker.value =
                if (textresponseedit != null) {
                    viewModel.checkfavimage(
                        textresponseedit!!.data[index].quotes_id,
                        utils.sharedHelper.getInt(context, "BIBLECATEGORYVALUE"),
                    )
                } else {
                    false
                }
            // When true, the filled favourite icon is shown and a tap removes the entry. When
            // false, the other icon is shown and a tap adds it, so one slot acts as a toggle.
            if (checker.value) {
                // These handler objects are created again on every recomposition, while the
                // download handler below is remembered per index.
                IconButton(onClick = DeleteFavouriteClick(viewModel, index, context, checker), modifier = Modifier) {
                    Icon(
                        painter = painterResource(id = R.drawable.outline_favorite_24),
                        contentDescription = "",
                        modifier = Modifier,
                    )
                }
            } else {
                IconButton(
                    onClick = AddFavouriteClick(index, context, viewModel, checker, toastchecker),
                    modifier = Modifier,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.outline_healing_24),
                        contentDescription = "",
                        modifier =
                            Modifier.then(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Modifier.rotate(360f)
                                } else {
                                    Modifier
                                },
                            ),
                    )
                }
            }
            Spacer(modifier = Modifier.padding(start = 10.dp))
            IconButton(
                onClick = CopyQuoteClick(index, context, toastchecker),
                modifier = Modifier,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.outline_content_copy_24),
                    contentDescription = "",
                    modifier = Modifier,
                )
            }
            Spacer(modifier = Modifier.padding(start = 10.dp))
            // remember(index) keeps one SelectForDownloadClick across recompositions and builds a
            // new one only when index changes.
            val selectForDownload = remember(index) { SelectForDownloadClick(index) }
            IconButton(
                onClick = selectForDownload,
                modifier = Modifier,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_download_24),
                    contentDescription = "",
                    modifier = Modifier,
                )
            }
        }
    }
}

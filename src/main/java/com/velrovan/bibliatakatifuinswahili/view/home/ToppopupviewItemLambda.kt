/*
 * Draws one highlight swatch in the popup's lazy list and wires its tap to a new
 * ToppopupviewClickLambda for the same verse. Nothing is drawn while ticksetter is empty, so the
 * swatches appear only after that shared state holds a value.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.LoginApis
import com.velrovan.bibliatakatifuinswahili.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope

internal class ToppopupviewItemLambda(
    private val scope: CoroutineScope,
    private val colorSaver: verseColorSaver_viewModel,
    private val booknum: Int,
    private val chapernum: Int,
    private val verseIndex: Int,
    private val mainActivity: MainActivity,
    private val showSnacBarShow: () -> Unit,
    private val loginApis: LoginApis
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // A null or empty ticksetter leaves the slot blank rather than drawing a swatch with no
        // value.
        if (!ticksetter.value.isNullOrEmpty()) {
            // Each recomposition builds a fresh click handler with this index, and ticksetter is
            // passed as value so the swatch can compare it with its own color.
            HighLightItem(index = index,
                          selected = commonpopupvariable.value == "",
                          onClick = ToppopupviewClickLambda(
                              index,
                              scope,
                              colorSaver,
                              booknum,
                              chapernum,
                              verseIndex,
                              mainActivity,
                              showSnacBarShow,
                              loginApis
                          ),
                          value = ticksetter.value


            )
        }
    }
}

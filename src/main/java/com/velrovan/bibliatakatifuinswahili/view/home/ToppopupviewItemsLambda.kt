/*
 * Fills the popup's lazy list with size swatches. Each item is drawn by one ToppopupviewItemLambda
 * holding the verse and its dependencies.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.lazy.LazyListScope
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.LoginApis
import com.velrovan.bibliatakatifuinswahili.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope

internal class ToppopupviewItemsLambda(
    private val size: Int,
    private val scope: CoroutineScope,
    private val colorSaver: verseColorSaver_viewModel,
    private val booknum: Int,
    private val chapernum: Int,
    private val verseIndex: Int,
    private val mainActivity: MainActivity,
    private val showSnacBarShow: () -> Unit,
    private val loginApis: LoginApis
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Created once per list build and shared by every item, since only the index differs
        // between them.
        val itemLambda = ToppopupviewItemLambda(
            scope,
            colorSaver,
            booknum,
            chapernum,
            verseIndex,
            mainActivity,
            showSnacBarShow,
            loginApis
        )
        // Indexes run from 0 until size and are passed on as the swatch index into the color
        // table.
        lazyListScope.items(
            count = size,
            itemContent = { index -> itemLambda(this, index) }
        )
    }
}

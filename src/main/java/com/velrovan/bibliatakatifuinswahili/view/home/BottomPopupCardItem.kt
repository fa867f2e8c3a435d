package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.LoginApis
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.Bookmark_viewModel

/**
 * Draws one popup card per lazy-row index, each wired to its own BottomPopupAction.
 */
class BottomPopupCardItem(
    private val items: List<bottompopup>,
    private val mainActivity: MainActivity,
    private val darkmode: Boolean,
    private val dirty: Int,
    private val navController: NavHostController,
    private val bookname: String,
    private val showSnacBarShow: () -> Unit,
    private val bookmarkObj: Bookmark_viewModel,
    private val loginApisObj: LoginApis,
    private val noteValueAssign: () -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,  changed: Int
    ) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty1: Int = changed
        // Asks the composer about the scope only when the caller's flags leave it unknown. Index
        // is handled the same way below.
        if (changed and 14 == 0) {
            dirty1 = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 112 == 0) {
            dirty1 = dirty1 or if (composer.changed(index)) 32 else 16
        }
        // Skip recomposition when neither the scope nor the index changed
        if (dirty1 and 731 != 146 || composer.skipping.not()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty1,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // Throws if the lazy row asks for more items than the list holds.
            val item = items[index]
            // The tablet-only spacer sits in its own replaceable group, so adding or removing it
            // does not shift the slots that follow.
            composer.startReplaceableGroup(-642849436)
            if (utils.isTabDevice(mainActivity)) {
                Spacer(
                    Modifier.padding(6.dp),
                    composer,
                    6
                )
            }
            composer.endReplaceableGroup()
            // A new action object is built on every recomposition. The cast throws if
            // bookmark_button holds null.
            BottomBarCard(
                item,
                mainActivity,
                darkmode,
                BottomPopupAction(item,navController,bookname,mainActivity,showSnacBarShow,bookmarkObj,loginApisObj,noteValueAssign),
                bookmark_button.value as Boolean, composer,
                dirty shr 6 and 896 or 64
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

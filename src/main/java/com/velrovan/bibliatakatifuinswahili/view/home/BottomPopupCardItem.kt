/*
 * Draws one entry of the bottom popup row when called by a lazy list with an index. It takes the
 * item at that index, adds a spacer on tablets, and renders BottomBarCard. The card is given a new
 * BottomPopupAction that carries the constructor's dependencies, along with the current bookmark
 * flag.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.LoginApis
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.Bookmark_viewModel

class BottomPopupCardItem(
    private val items: List<bottompopup>,
    private val mainActivity: MainActivity,
    private val darkmode: Boolean,
    private val changedFlags: Int,
    private val navController: NavHostController,
    private val bookname: String,
    private val showSnacBarShow: () -> Unit,
    private val bookmarkObj: Bookmark_viewModel,
    private val loginApisObj: LoginApis,
    private val noteValueAssign: () -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // The extra 6dp spacer appears only on tablet devices.
        if (utils.isTabDevice(mainActivity)) {
            Spacer(Modifier.padding(6.dp))
        }
        // A new action object is built on each composition. The bookmark flag is cast to Boolean,
        // and the cast fails if the value is null.
        BottomBarCard(
            item,
            mainActivity,
            darkmode,
            BottomPopupAction(item,navController,bookname,mainActivity,showSnacBarShow,bookmarkObj,loginApisObj,noteValueAssign),
            bookmark_button.value as Boolean
        )
    }
}

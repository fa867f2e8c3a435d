/*
 * Fills a lazy grid with one cell per entry of the current settings menu list. The object is
 * passed to the grid as its content lambda. When invoked, it reads the list size and registers
 * that many items. Each item is drawn by a new SettingButtonSheetGridItem, built from the same
 * captured states and callbacks and called with the item scope and index.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.Intent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.home.SettingMenusState
import kotlin.jvm.internal.Ref

/**
 * Every constructor argument is only forwarded. Because rateUs is passed as a Ref.ObjectRef box,
 * the item sees whichever MutableState the box's element holds when it reads it.
 */
internal class SettingButtonSheetGridContent(private val iconSettingMenusState: State<SettingMenusState>, private val onClickAutoScrollIcon: () -> Unit, private val navController: NavHostController, private val mainActivity: MainActivity, private val loginDialog: MutableState<Boolean>, private val intent: Intent, private val darkmode: MutableState<Boolean>, private val themeStatusbar: MutableState<Int>, private val theme: MutableState<String>, private val closeSettingMenu: () -> Unit, private val sharePrefValueis: MutableState<String>, private val fonterFamily: MutableState<FontFamily>, private val sliderPosition: MutableState<Float>, private val fontSpacing: MutableState<Float>, private val lineheight: MutableState<Float>, private val rateUs: Ref.ObjectRef<MutableState<Boolean>>, private val reuestAlarmPermission: MutableState<Boolean>, private val isAutoScrollState: Boolean, private val changedFlags: Int) : Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // The count comes from iconSettingMenusState.value at invoke time, so three entries give
        // indices 0 to 2 and an empty list adds no cells.
        gridScope.items(count = iconSettingMenusState.value.settingMenus.size, itemContent = { index ->
            SettingButtonSheetGridItem(
                onClickAutoScrollIcon,
                navController,
                mainActivity,
                loginDialog,
                intent,
                darkmode,
                themeStatusbar,
                theme,
                closeSettingMenu,
                sharePrefValueis,
                fonterFamily,
                sliderPosition,
                fontSpacing,
                lineheight,
                rateUs,
                iconSettingMenusState,
                reuestAlarmPermission,
                isAutoScrollState,
                changedFlags
            )(this, index)
        })
    }

}

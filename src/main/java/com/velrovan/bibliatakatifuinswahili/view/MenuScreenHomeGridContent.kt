/*
 * Fills a lazy grid with the home menu tiles. Each grid item is drawn by
 * MenuScreenHomeItemContent, which gets its index and the same shared state holders, navigation
 * controller, activity, pager and list states. This class only stores these values and passes them
 * on.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.SettingEntity
import com.velrovan.bibliatakatifuinswahili.MainActivity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class MenuScreenHomeGridContent(private val size: Int, private val iconsSetting: Ref.ObjectRef<java.util.ArrayList<SettingEntity>>, private val navController: NavHostController, private val coroutineScope: Ref.ObjectRef<CoroutineScope>, private val mainActivity: MainActivity,
                                         private val menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>, private val rateUs: Ref.ObjectRef<MutableState<Boolean>>,
                                         private val pagerState: PagerState, private val oldtestament: LazyListState, private val newtestament: LazyListState,
                                         private val reuestAlarmPermission: MutableState<Boolean>,
                                         private val darkmode: Ref.ObjectRef<MutableState<Boolean>>
) :
    Function1<LazyGridScope, kotlin.Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // When utils.APPTYPE is 1 the grid shows size tiles, otherwise exactly 13, matching
        // indices 0 to 12 in the tile's click switch; iconsSetting must hold at least that many
        // entries, since each tile indexes it directly.
        gridScope.items(count = if(utils.APPTYPE==1)size else 13, itemContent = { index -> MenuScreenHomeItemContent(index, iconsSetting,navController,coroutineScope,mainActivity, menuscreenToHomeLoader, rateUs, pagerState, oldtestament, newtestament,reuestAlarmPermission, darkmode) })
    }
}

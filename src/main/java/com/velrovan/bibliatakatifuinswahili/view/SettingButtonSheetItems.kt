package com.velrovan.bibliatakatifuinswahili.view

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.home.SettingMenusState
import kotlin.jvm.internal.Ref

/**
 * Fills the settings sheet grid with one cell per menu entry, through SettingButtonSheetGridContent.
 */
fun LazyGridScope.settingButtonSheetItems(
    state: State<SettingMenusState>,
    onClickAutoScrollIcon: () -> Unit,
    navController: NavHostController,
    mainActivity: MainActivity,
    loginDialog: MutableState<Boolean>,
    intent: Intent,
    darkmode: MutableState<Boolean>,
    theme_statusbar: MutableState<Int>,
    theme: MutableState<String>,
    closeSettingMenu: () -> Unit,
    share_pref_valueis: MutableState<String>,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    rate_us: MutableState<Boolean>,
    reuestAlarmPermission: MutableState<Boolean>,
    isAutoScrollState: Boolean
) {
    // The cells and the click handler hold the rate-us flag in a holder.
    val rateUs = Ref.ObjectRef<MutableState<Boolean>>()
    rateUs.element = rate_us
    // 0 leaves the changed flags to the runtime.
    SettingButtonSheetGridContent(
        state, onClickAutoScrollIcon, navController, mainActivity, loginDialog, intent,
        darkmode, theme_statusbar, theme, closeSettingMenu, share_pref_valueis, fonterFamily,
        sliderPosition, fontSpacing, lineheight, rateUs, reuestAlarmPermission, isAutoScrollState, 0
    ).invoke(this)
}

/**
 * One cell of the settings sheet grid: draws the cell at index through
 * SettingButtonSheetItemContent. changedFlags holds the change flags of the sheet's composition. Called
 * directly, not as a function object: the bridge compiled for a composable function supertype does
 * not match the interface method, so a call through the interface fails at run time.
 */
internal class SettingButtonSheetGridItem(
    private val onClickAutoScrollIcon: () -> Unit,
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val loginDialog: MutableState<Boolean>,
    private val intent: Intent,
    private val darkmode: MutableState<Boolean>,
    private val themeStatusbar: MutableState<Int>,
    private val theme: MutableState<String>,
    private val closeSettingMenu: () -> Unit,
    private val sharePrefValueis: MutableState<String>,
    private val fonterFamily: MutableState<FontFamily>,
    private val sliderPosition: MutableState<Float>,
    private val fontSpacing: MutableState<Float>,
    private val lineheight: MutableState<Float>,
    private val rateUs: Ref.ObjectRef<MutableState<Boolean>>,
    private val iconSettingMenusState: State<SettingMenusState>,
    private val reuestAlarmPermission: MutableState<Boolean>,
    private val isAutoScrollState: Boolean,
    changedFlags: Int
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        SettingButtonSheetItemContent(
            onClickAutoScrollIcon, navController, mainActivity, loginDialog, intent, darkmode,
            themeStatusbar, theme, closeSettingMenu, sharePrefValueis, fonterFamily, sliderPosition,
            fontSpacing, lineheight, rateUs, iconSettingMenusState, reuestAlarmPermission,
            isAutoScrollState
        )(scope, index)
    }
}

/**
 * The tap action of the sheet cell at index.
 */
fun getSettingMenuClickAction(
    index: Int,
    onClickAutoScrollIcon: () -> Unit,
    navController: NavHostController,
    mainActivity: MainActivity,
    loginDialog: MutableState<Boolean>,
    intent: Intent,
    darkmode: MutableState<Boolean>,
    themeStatusbar: MutableState<Int>,
    theme: MutableState<String>,
    closeSettingMenu: () -> Unit,
    sharePrefValueis: MutableState<String>,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    rateUs: Ref.ObjectRef<MutableState<Boolean>>,
    iconSettingMenusState: State<SettingMenusState>,
    reuestAlarmPermission: MutableState<Boolean>
): () -> Unit = SettingButtonSheetItemClick(
    index, onClickAutoScrollIcon, navController, mainActivity, loginDialog, intent, darkmode,
    themeStatusbar, theme, closeSettingMenu, sharePrefValueis, fonterFamily, sliderPosition,
    fontSpacing, lineheight, rateUs, iconSettingMenusState, reuestAlarmPermission
)

/**
 * The shimmer cells shown while the settings menu loads.
 */
fun LazyGridScope.settingButtonSheetLoading() = SettingGridItemsContent(this)

/**
 * One loading cell: a grey icon square and a grey label bar, each with the shimmer over it.
 */
val settingButtonSheetLoadingCell: @Composable LazyGridItemScope.(Int) -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(10.dp)
                .size(utils.getSettingIcons().dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.LightGray)
                .shimmerLoadingAnimation()
        )
        Box(
            modifier = Modifier
                .width(60.dp)
                .height(12.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.LightGray)
                .shimmerLoadingAnimation()
        )
    }
}

/**
 * The auto-scroll cell: its icon in full colour while auto scroll is on and greyed out while it is
 * off, then the label.
 */
@Composable
fun AutoScrollIcon(
    columnScope: ColumnScope,
    label: @Composable () -> Unit,
    isAutoScrollState: Boolean,
    isTableDevice: Boolean
) {
    with(columnScope) {
        Image(
            painter = painterResource(R.drawable.auto_scroll),
            contentDescription = stringResource(R.string.autoscroll),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(10.dp)
                .size(utils.getSettingIcons().dp)
                .alpha(if (isAutoScrollState) 1f else 0.4f),
            colorFilter = if (isAutoScrollState) null else ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
        )
    }
    // Tablets get extra room between icon and label, as in the notification popup.
    if (isTableDevice) Spacer(Modifier.padding(4.dp))
    label()
}

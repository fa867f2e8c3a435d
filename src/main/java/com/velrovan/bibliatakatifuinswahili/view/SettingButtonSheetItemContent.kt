/*
 * Renders one cell of the settings grid and runs that entry's action when the cell is tapped. The
 * class is built once with handles to shared UI state and callbacks. The invoke operator is called
 * per grid index and reads the current menu list from iconSettingMenusState to choose what to
 * draw. A tap passes every stored handle to getSettingMenuClickAction, which picks the behaviour
 * for that index. Entry id 24 is drawn through AutoScrollIcon, while other entries with an image
 * get an icon and a bold centred label.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.home.SettingMenusState
import kotlin.jvm.internal.Ref

/**
 * Most parameters are MutableState or State handles, so their values are read at composition or
 * click time, not at construction. isAutoScrollState is a plain Boolean, so a new instance is
 * needed for the toggle to show a changed value.
 */
internal class SettingButtonSheetItemContent(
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
    private val isAutoScrollState: Boolean
) {

    /**
     * index must be valid for settingMenus, because every get(index) below throws when it is out
     * of range. Reading iconSettingMenusState.value here makes the cell recompose when the menu
     * list changes.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        // clickable comes before padding, so the 10dp vertical padding is inside the tappable
        // area.
        Column(
            modifier = Modifier
                .clickable {
                    // The action is looked up on each tap, so it uses whatever menu list and state
                    // values are current at that moment.
                    val action = getSettingMenuClickAction(
                        index,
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
                        reuestAlarmPermission)
                    // The returned lambda runs synchronously inside the click handler. Any
                    // navigation, dialog flag or theme change it makes goes through the handles
                    // passed above.
                    action()
                }
                .wrapContentSize()
                .padding(top = 10.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Menu entry 24 is shown as the auto-scroll toggle
            if (iconSettingMenusState.value.settingMenus.get(index).id == 24) {
                // The result is computed during composition and passed to AutoScrollIcon, which
                // may use it to size the toggle differently on tablets.
                val isTableDevice = utils.isTabDevice(mainActivity)
                // AutoScrollIcon gets the enclosing Column scope, the label as a composable
                // lambda, the fixed isAutoScrollState value and the tablet flag.
                AutoScrollIcon(this, {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The label colour follows darkmode on each recomposition: white when dark
                        // mode is on, black otherwise.
                        Text(
                            text = iconSettingMenusState.value.settingMenus.get(index).name,
                            modifier = Modifier.fillMaxWidth(),
                            color = if (darkmode.value) Color.White else Color.Black,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )
                    }
                }, isAutoScrollState, isTableDevice)
            } else if (iconSettingMenusState.value.settingMenus.get(index).img != null) {
                // An entry that is not id 24 and has a null img falls through both branches,
                // leaving an empty but still clickable column.
                if (iconSettingMenusState.value.settingMenus.get(index).id == 0) {
                    // The non-null assertion on img depends on the img != null check just above.
                    // The icon size in dp comes from utils.getSettingIcons().
                    Image(
                        painter = painterResource(
                            iconSettingMenusState.value
                                .settingMenus.get(index).img!!
                        ),
                        contentDescription = "painters",
                        modifier = Modifier
                            .padding(10.dp)
                            .size(utils.getSettingIcons().dp)
                    )
                } else {
                    // This branch draws the same resource with the same padding and size as the id
                    // 0 branch.
                    Image(
                        painter = painterResource(
                            iconSettingMenusState.value
                                .settingMenus.get(index).img!!
                        ),
                        contentDescription = "painters",
                        modifier = Modifier
                            .padding(10.dp)
                            .size(utils.getSettingIcons().dp)
                    )
                }

                // The label sits below the icon because the parent Column stacks its children from
                // the top.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The label uses the bundled regular font resource, with a bold weight applied
                    // on top of it.
                    Text(
                        text = iconSettingMenusState.value.settingMenus.get(index).name,
                        modifier = Modifier.fillMaxWidth(),
                        color = if (darkmode.value) Color.White else Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/*
 * Draws one home menu tile, an icon over a bold centred label taken from iconsSetting at the
 * tile's index, and runs that tile's action on tap. The index alone picks the action. The first
 * five open the home screen with a different route segment, and two call actionOnMenuClick with
 * the pager and testament list states. The rest open other screens, check alarm permission, or set
 * the rate-us flag.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.SettingEntity
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.navigation.Screen

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun MenuScreenHomeItemContent(index: Int, iconsSetting: Ref.ObjectRef<java.util.ArrayList<SettingEntity>>, navController: NavHostController, coroutineScope: Ref.ObjectRef<CoroutineScope>, mainActivity: MainActivity,
                                       menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>, rateUs: Ref.ObjectRef<MutableState<Boolean>>,
                                       pagerState: PagerState, oldtestament: LazyListState, newtestament: LazyListState,
                                       reuestAlarmPermission: MutableState<Boolean>,
                                       darkmode: Ref.ObjectRef<MutableState<Boolean>>
) {
        // The bottom padding is applied before clickable, so it lies outside the tap area, while
        // the 20 dp top and bottom padding after clickable is inside it.
        Column(modifier = Modifier
            .padding(bottom = utils.size10Padding.dp)
            .clickable {
                // Indices above 12 fall into the empty else branch, so any such tiles, possible
                // when APPTYPE is 1, do nothing on tap.
                when (index) {
                    // Indices 0 to 4 share one route shape and differ only in the segment after
                    // OPEN_MASKANIA_IN; for example index 3 gives home route + "/" +
                    // OPEN_MASKANIA_IN + "/3/0/0/1".
                    0 -> {
                        navController.navigate(Screen.home.route + "/" + utils.OPEN_MASKANIA_IN + "/0/0/0/1")
                    }
                    1 -> {
                        navController.navigate(Screen.home.route + "/" + utils.OPEN_MASKANIA_IN + "/1/0/0/1")
                    }
                    2 -> {
                        navController.navigate(Screen.home.route + "/" + utils.OPEN_MASKANIA_IN + "/2/0/0/1")
                    }
                    3 -> {
                        navController.navigate(Screen.home.route + "/" + utils.OPEN_MASKANIA_IN + "/3/0/0/1")
                    }
                    4 ->{
                        navController.navigate(Screen.home.route + "/" + utils.OPEN_MASKANIA_IN+"/4/0/0/1")
                    }

                    // Index 5 passes 1 and index 6 passes 2 to actionOnMenuClick, along with the
                    // pager, the coroutine scope holder and both testament list states.
                    5 ->{
                        actionOnMenuClick(1,pagerState,coroutineScope,oldtestament,newtestament)
                    }
                    6 ->{
                        actionOnMenuClick(2,pagerState,coroutineScope,oldtestament,newtestament)
                    }
                    // The theme and alarm screens are opened with a trailing "new" segment, the
                    // bookmark screen with the TABSBOOKMARK tab value.
                    7->{
                        navController.navigate(Screen.themechange.route+"/new")
                    }
                    8->{
                        navController.navigate(Screen.bookmarknotesearch.route+"/"+ utils.TABSBOOKMARK)
                    }
                    9->{
                        navController.navigate(Screen.alarm.route+"/new")
                    }
                    10->{
                        // The reminder is shown only when wasReuestAlarmPermission returns true
                        // for the activity, and it is handed the reuestAlarmPermission state.
                        if (wasReuestAlarmPermission(mainActivity)) {
                            mainActivity.fun_remindMebeforeDismisAlarmPermisssion(reuestAlarmPermission)
                        }
                    }
                    11->{
                        // This tile only sets the shared rate-us flag; rateUs.element must be
                        // non-null or the !! throws.
                        rateUs.element!!.value = true
                    }
                    12->{
                        // Opens the in-app web view route with "about" and "new" segments.
                        navController.navigate(Screen.appWebview.route+"/"+"about"+"/new")
                    }
                    else -> {}
                }
            }
            .padding(top = 20.dp, bottom = 20.dp)
            .wrapContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

            // The icon and the label read the same iconsSetting entry, so the list order fixes
            // which action each icon triggers.
            Image(painter = iconsSetting.element!![index].img,
                contentDescription = "painters",
                modifier = Modifier
                    .size(utils.settingIcons.dp)
                    )

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {

                Text(
                    text = iconsSetting.element!![index].name,
                    color = if (darkmode.element!!.value)Color.White else  Color.Black,

                    fontFamily = FontFamily(
                        Font(
                            com.velrovan.bibliatakatifuinswahili.R.font.regular
                        )
                    ),
                    fontWeight = FontWeight.Bold,
                    fontSize = getNonScaledSp(14),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign= TextAlign.Center,
                )

            }

        }
}

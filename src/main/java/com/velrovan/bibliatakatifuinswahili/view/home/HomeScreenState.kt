package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Book
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Verse
import com.velrovan.bibliatakatifuinswahili.view.GroupModel
import com.velrovan.bibliatakatifuinswahili.view.SettingEntitys
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.flow.MutableStateFlow

// State shared by the home, menu and reading screens.

/** Which popup is open: "AppClosePopup", "ThemeOpenPopup", the chapter count popup, … or "". */
val commonpopupvariable: MutableState<String> = mutableStateOf("")
val darkmode: MutableState<Boolean> = mutableStateOf(false)
/** The theme colour as "#rrggbb". */
val theme: MutableState<String> = mutableStateOf("")
var loadinDialog: MutableState<Boolean> = mutableStateOf(false)
val openfont: MutableState<Boolean> = mutableStateOf(false)
/** While true the popup images draw nothing (an ad takes their place); verse and quote actions lower it. */
val adchanger: MutableState<Boolean> = mutableStateOf(false)

// Reading text look
val sliderPosition: MutableState<Float> = mutableStateOf(utils.textcontent.toFloat())
val fontSpacing: MutableState<Float> = mutableStateOf(utils.letterlinespacing)
val lineheight: MutableState<Float> = mutableStateOf(utils.lineHightspacing)
val share_pref_valueis: MutableState<String> = mutableStateOf("")
val ticksetter: MutableState<String?> = mutableStateOf(null)

/** All books and all verses, loaded once. */
val readName: MutableList<Book> = mutableListOf()
val versevalues: MutableList<Verse> = mutableListOf()

/** The open chapter, 0-based; the book is utils.booknum. */
val chapernum: MutableState<Int> = mutableStateOf(0)

var readingScreenState = ReadingScreenDataState.OTHERS
var onetimevariable = 0
var autoPopupShow = AutoPopupStates.NONE
var autoScrollController = AUTOSCROLL_EVENTS()

val _iconsSetting = MutableStateFlow(SettingMenusState())
val _listofbottompopup = MutableStateFlow(BottomMenuList())
val _loadModuleMenuList = MutableStateFlow(ModuleMenuList())
val _navBarMenuList = MutableStateFlow(NavBarMenuListState())

/** The verses and section headings of the open chapter. */
data class VerseScreenUiUpdate(
    val Loading: Boolean,
    val verses: List<Verse> = emptyList(),
    val titles: List<GroupModel> = emptyList()
)

/** One action of the verse popup: its icon and label. */
data class bottompopup(val icon: Int, val name: String)

data class BottomMenuList(
    val Loading: Boolean = true,
    val menuList: List<bottompopup> = listOf(),
    val Error: Boolean = false
)

data class ModuleMenuList(
    val Loading: Boolean = true,
    val menuList: MutableList<SettingEntitys>? = null,
    val Error: Boolean = false
)

data class NavBarMenuListState(
    val Loading: Boolean = true,
    val menuList: List<NavBarSubList> = listOf(),
    val Error: Boolean = false
)

/** The popup the reading screen opens on its own once loading is done. */
enum class AutoPopupStates { NONE, APPACTIVITY }

/** Which sign-in choice the login popup shows. */
enum class LoginCreatentialAskCompoent { None }

/** The reading screen's automatic scrolling; created once per home view model. */
class AUTOSCROLL_EVENTS

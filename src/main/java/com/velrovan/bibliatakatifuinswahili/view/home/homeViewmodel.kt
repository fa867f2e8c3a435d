/*
 * Drives the home and reading screen as a small state machine and builds its menus. Each call to
 * ReadingScreenDataStoreINQueue runs the branch for the current readingScreenState. Most branches
 * set the next state, moving from BOOKLIST through CHAPTERWISETITLE, VERSELIST,
 * SUBSCRIPTIONAPICALL and READINGSCREENDATEUPDATE to CLOSE. The OTHERS and VERSELIST branches
 * leave that move to their finish callbacks. ReadingScreenDataLoadState filters the shared verse
 * list and chapter titles for the current book and chapter and emits them through
 * readingScreencontent. The Load*Menu methods each fill a StateFlow once from shared-preference
 * flags, and the remaining properties are Compose state toggled by small event handlers.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.GroupModel
import com.velrovan.bibliatakatifuinswahili.view.SettingEntitys
import com.velrovan.bibliatakatifuinswahili.view.chapterTitlename
import com.velrovan.bibliatakatifuinswahili.view.texttospeech.TextToSpeechUiState
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleBookEvent
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.BookListEventReturnType
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel
import java.io.File
import java.util.ConcurrentModificationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps its own Compose state and flows, but also reads and writes values it does not declare,
 * such as readingScreenState, readName, versevalues, chapernum, autoPopupShow and the utils
 * helpers. Changes to those values affect every screen that reads them. The injected Context is
 * used only for the auto scroll preference and its toast.
 */
class homeViewmodel @Inject constructor(
    private val context: Context
) : ViewModel() {


    // The preference stores the inverse of the auto scroll state
    var isAutoScrollState by mutableStateOf(!utils.sharedHelper.getBoolean(context, "AUTOSCROLLENABLE"))
    /**
     * Flips the in-memory flag, then stores its inverse so the initializer above reads it back
     * correctly. For example, if the flag is false it becomes true, "AUTOSCROLLENABLE" is written
     * as false, and the toast shows "Auto Scroll Enable".
     */
    fun AutoScrollStateHandler(){
        isAutoScrollState = !isAutoScrollState
        // Writing the inverse keeps the stored convention; writing isAutoScrollState directly
        // would reverse the setting on the next launch.
        utils.sharedHelper.putBoolean(context, "AUTOSCROLLENABLE", !isAutoScrollState)
        Toast.makeText(context,if(!isAutoScrollState) "Auto Scroll Disable" else "Auto Scroll Enable", Toast.LENGTH_SHORT).show()
    }




    /**
     * Starts at LoginCreatentialAskCompoent.None and is replaced directly by callers; no method
     * here changes it.
     */
    var SelectedCompoent  by mutableStateOf(LoginCreatentialAskCompoent.None)


    /**
     * Starts with the single-argument form carrying true. It changes only when
     * ReadingScreenDataLoadState emits a value built with false and the filtered verse and title
     * lists.
     */
    private val _readingScreencontent : MutableStateFlow<VerseScreenUiUpdate>
              = MutableStateFlow(VerseScreenUiUpdate(true))
    /**
     * Read-only view for the UI; only this class emits into the backing flow.
     */
    val readingScreencontent  = _readingScreencontent.asStateFlow()


    // These are the VM
    val subscriptionviewmodel : audiobible_viewmodel? = utils.activity.let { activity ->
        if (activity != null) ViewModelProvider(activity).get(audiobible_viewmodel::class.java) else null
    }


    /**
     * Read-only views of the menu flows. LoadSettingMenu, LoadModuleMenuList and
     * LoadNavBarMenuList each check their flow's current value and skip rebuilding once it holds a
     * list, and LoadBottomMenu does the same before launching bottomMenuJob.
     */
    val iconsSetting : StateFlow<SettingMenusState> = _iconsSetting.asStateFlow()
    val listofbottompopup: StateFlow<BottomMenuList> = _listofbottompopup.asStateFlow()
    val loadModuleMenuList : StateFlow<ModuleMenuList> = _loadModuleMenuList.asStateFlow()
    val navBarMenuList : StateFlow<NavBarMenuListState> = _navBarMenuList.asStateFlow()

    /**
     * Set only through modelBottomSheetStateChange, which maps OPEN to true and CLOSE to false.
     */
    var modelbottomsheetsingleswipe  by mutableStateOf(false)

    /**
     * These three flags follow the same OPEN/CLOSE mapping in snacBarStateHandle,
     * SettingMenuEventHandler and CommentryPopupEventHandle; note is replaced whole by
     * NoteEventHandler.
     */
    var showSnacBar by mutableStateOf(false)
    var settingMenu by mutableStateOf(false)
    var commentrypopup by mutableStateOf(false)
    var note by mutableStateOf("")


    /**
     * Assigns a fresh AUTOSCROLL_EVENTS to autoScrollController each time this view model is
     * constructed, replacing whatever instance was held before.
     */
    init {
        autoScrollController = AUTOSCROLL_EVENTS()
    }


    /**
     * Replaces the note text rather than appending to it; an empty string clears it.
     */
    fun NoteEventHandler(addedNotes : String) {
        note = addedNotes
    }


    // Runs one step of the reading screen loading sequence, based on the current state
    suspend fun ReadingScreenDataStoreINQueue(
        biblebookviewmodel_obj : BibleViewModel,
        verModel  : verse_viewModel,
        mainActivity: MainActivity ,
        internetIsAvilable  : Boolean
    ) {

        // Once the sequence has reached CLOSE, a call only re-emits the filtered content for the
        // current book and chapter and returns without changing the state. This lets callers
        // refresh the screen after a book or chapter change.
        if(readingScreenState == ReadingScreenDataState.CLOSE){

            if(readingScreenState == ReadingScreenDataState.CLOSE)
                ReadingScreenDataLoadState()
            return
        }


        println("ReadingScreenStateLoading $readingScreenState")


        when(readingScreenState){
            // Applies stored reading preferences and then calls readingScreenOtherFinished. This
            // branch never assigns readingScreenState itself, so leaving OTHERS depends on that
            // callback.
            ReadingScreenDataState.OTHERS -> OtherStateInQueue(mainActivity){readingScreenOtherFinished()}
            ReadingScreenDataState.BOOKLIST -> {
                // Fetches the book list only while readName is empty, so repeated passes do not
                // add the books twice. A null list or a thrown exception leaves readName empty,
                // but the state still advances to CHAPTERWISETITLE.
                if(readName.isEmpty()){
                    try {
                        // Here BibleBookEvent(...) resolves to this class's method of that name,
                        // while BibleBookEvent.BookList is the event type's value; the call is
                        // forwarded to BibleViewModel.BibleBookEvents with bookNum 0.
                        BibleBookEvent(BibleBookEvent.BookList,biblebookviewmodel_obj).bookDetailList?.let {
                            readName.addAll(it)
                        }
                    }catch (E : Exception){}
                }
                readingScreenState = ReadingScreenDataState.CHAPTERWISETITLE
            }
            ReadingScreenDataState.CHAPTERWISETITLE -> {
                // Runs readingScreenJob on an IO scope that is separate from viewModelScope. join
                // suspends this caller until the job ends, so VERSELIST is set only after
                // readingScreenJob has returned.
                val job = CoroutineScope(Dispatchers.IO)
                    .launch { readingScreenJob(mainActivity) }
                job.join()
                if(job.isCompleted)
                    readingScreenState = ReadingScreenDataState.VERSELIST
            }
            ReadingScreenDataState.VERSELIST -> {
                println("Comming Inside Called versevalues--> ${versevalues.size} readingScreenState --> $readingScreenState")

                // Loads verses only when versevalues is empty. On a normal return, moving to the
                // next state is left to readingScreenFinished, passed as onFinished. Any exception
                // that escapes jumps straight to SUBSCRIPTIONAPICALL, so the sequence keeps moving
                // even without verse data.
                if(versevalues.isEmpty()){
                    try {
                        LoadVerseDataToList(verModel) {readingScreenFinished()}
                    }catch (E : ConcurrentModificationException){
                        readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
                    }catch (E : Exception){
                        readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
                    }
                }
                else readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
            }

            ReadingScreenDataState.SUBSCRIPTIONAPICALL -> {
                // When online, the two background jobs run in a viewModelScope coroutine and this
                // function returns before they finish. The state reaches READINGSCREENDATEUPDATE
                // only after both have completed; offline, it moves there at once.
                if(internetIsAvilable){
                    viewModelScope.launch {
                        // The subscription job runs only when an activity was available to obtain
                        // audiobible_viewmodel; otherwise only the daily verse job runs.
                        if(subscriptionviewmodel != null)
                            async(Dispatchers.IO) { backgroundSubJob(mainActivity) }.await()
                        // Each async is awaited immediately, so the subscription job finishes
                        // before the daily verse job starts; they never overlap.
                        async(Dispatchers.IO) { DailyverseJob(mainActivity, biblebookviewmodel_obj) }.await()
                        readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
                    }
                }else readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE

            }
            // The last step emits the filtered content, marks the sequence CLOSE so later calls
            // only refresh, and sets autoPopupShow to APPACTIVITY.
            ReadingScreenDataState.READINGSCREENDATEUPDATE -> {
                ReadingScreenDataLoadState();
                readingScreenState = ReadingScreenDataState.CLOSE
                autoPopupShow = AutoPopupStates.APPACTIVITY
            }
            else -> {}
        }
    }

    /**
     * Filters on Dispatchers.Default and emits a single VerseScreenUiUpdate with false, the verses
     * and the titles. Verses match booknum and chapernum directly, while titles match both plus
     * one. For example, booknum 0 and chapernum 2 select verses with book_num 0 and chapter_num 2,
     * and titles with book_Num 1 and chapter_No 3. If either filter throws, that list becomes
     * empty instead of stopping the emit.
     */
    fun ReadingScreenDataLoadState(){

        viewModelScope.launch(Dispatchers.Default) {
            val filterversevalues = try {
                // Filters a copy made by toMutableList rather than iterating versevalues directly.
                versevalues.toMutableList().filter { it.book_num==utils.booknum.value.toInt() && it.chapter_num==chapernum.value.toInt() }
            }catch (E : Exception){
                listOf()
            }

            val chaptertitle = try {
                chapterTitlename.toMutableList().filter { it.book_Num == utils.booknum.value.toInt()+1 && it.chapter_No == chapernum.value.toInt()+1 }
                    .map {
                        GroupModel(
                            it.book_Num,
                            it.chapter_No,
                            if(it.verse_No.contains("@")) if(it.verse_No.split("@@").isNotEmpty())  it.verse_No.split("@@").first() else "" else "1",
                            it.title
                        )
                    }
            }catch (E : Exception){
                listOf()
            }

            // emit suspends inside the launched coroutine, so collectors receive the value after
            // both filters have finished.
            _readingScreencontent.emit(VerseScreenUiUpdate(false,filterversevalues,chaptertitle))
        }


    }

    /**
     * Restores the saved book and chapter, writes a default for each display preference whose
     * stored value is exactly empty, and on the first call only copies every stored preference
     * into its state holder. It then calls onFinished in all cases, including when restoring the
     * position threw and was caught.
     */
    fun OtherStateInQueue(mainActivity: MainActivity,onFinished : ()->Unit) {
        try {
            // While the reading-plan description route is the active handler, the book and chapter
            // are not overwritten from preferences.
            if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
                utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
                chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A default is written and then read back, so the state holder matches the stored string.
        // The read-back is parsed with toFloat, so a stored value that is not a number would throw
        // here.
        if (utils.sharedHelper.getString(mainActivity, "textsize").equals("")) {
            utils.sharedHelper.putString(mainActivity, "textsize", "${utils.textcontent}")
            sliderPosition.value = utils.sharedHelper.getString(mainActivity, "textsize")!!.toFloat()
        }
        if (utils.sharedHelper.getString(mainActivity, utils.fontis).equals("")) {
            utils.sharedHelper.putString(
                mainActivity,
                utils.fontis,
                mainActivity.resources.getString(R.string.fontfamily_euphemia)
            )
            // The font family resource string becomes the default font; the state holder then
            // takes the stored value.
            share_pref_valueis.value = utils.sharedHelper.getString(mainActivity, utils.fontis)!!
        }
        // Unlike the other defaults, this checks the in-memory theme value rather than the stored
        // preference. The colour depends on the app settings: APPTYPE 1 with APPTHEME 5 gives
        // "#043153", any other APPTHEME with APPTYPE 1 gives "#3e54af", and any other APPTYPE
        // gives "#009000".
        if (theme.value == "") {
            utils.sharedHelper.putString(
                mainActivity, utils.theme,
                if (utils.APPTYPE == 1)
                    if (utils.APPTHEME == 5) "#043153" else "#3e54af"
                else "#009000"
            )
            theme.value = utils.sharedHelper.getString(mainActivity, utils.theme)!!
        }
        if (utils.sharedHelper.getString(mainActivity, "font_space").equals("")) {
            // "font_space" is seeded from letterlinespacing and feeds fontSpacing, while
            // "letterspace" below is seeded from lineHightspacing and feeds lineheight. Keep each
            // key paired with its own state holder.
            utils.sharedHelper.putString(mainActivity, "font_space", utils.letterlinespacing.toString())
            fontSpacing.value = utils.sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
        }
        if (utils.sharedHelper.getString(mainActivity, "letterspace").equals("")) {
            utils.sharedHelper.putString(mainActivity, "letterspace", utils.lineHightspacing.toString())
            lineheight.value = utils.sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()
        }
        // Runs once per value of onetimevariable. After it is set to 1, later calls skip this
        // block and do not re-read preferences changed elsewhere.
        if (onetimevariable == 0) {
            ticksetter.value = "#000000"
            // The font preference may hold a file path. If a file exists there, only its name is
            // kept; for example, an existing "/fonts/a.ttf" becomes "a.ttf". Otherwise the stored
            // string is used unchanged.
            share_pref_valueis.value =
                if (!File(utils.sharedHelper.getString(mainActivity, utils.fontis)!!).exists()) utils.sharedHelper.getString(mainActivity,
                    utils.fontis)!! else File(utils.sharedHelper.getString(mainActivity, utils.fontis)!!).name
            lineheight.value =
                utils.sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()
            darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
            theme.value = utils.sharedHelper.getString(mainActivity, utils.theme)!!
            fontSpacing.value = utils.sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
            sliderPosition.value = utils.sharedHelper.getString(mainActivity, "textsize")!!.toFloat()
            onetimevariable = 1
        }

        // Callers depend on this callback to advance the reading-screen state, so it must stay at
        // the end, after all preferences have been applied.
        onFinished()
    }




    /**
     * Builds the module grid once, in a fixed order that depends on APPTYPE, and only then
     * publishes it. With APPTYPE 1 the list runs: testaments, optional quotes, videos and
     * wallpapers, search, daily verse, the four shared entries, then optional praises, popular
     * verses, miracle prayers, reading plan, nearby church, bible story and products. Any other
     * APPTYPE gives: Quran books, optional media, search, daily verse, the four shared entries,
     * then subscription.
     */
    fun LoadModuleMenuList(mainActivity: MainActivity) {

        try {
            viewModelScope.launch(Dispatchers.Default) {

                // A list that is already non-empty is kept, so repeated calls after publishing do
                // nothing.
                if(loadModuleMenuList.value.menuList != null && loadModuleMenuList.value.menuList!!.isNotEmpty()) return@launch
                delay(500)
                val menuCliked : MutableList<SettingEntitys> = mutableListOf()
                val my_library  = SettingEntitys(8, R.drawable.n_mylibrary,mainActivity.resources.getString(R.string.label_mylibrary))
                val festivalCal = SettingEntitys(9,R.drawable.n_calendar,mainActivity.resources.getString(R.string.festival_cal))
                val alarmclock = SettingEntitys(10,R.drawable.n_biblealarm,mainActivity.resources.getString(R.string.alarmclock))
                val Prayer_request = SettingEntitys(21,R.drawable.prayer_request,mainActivity.resources.getString(R.string.Prayer_request))

                // These four entries (library, calendar, alarm, prayer request) follow search and
                // daily verse in both variants, in this order.
                val lastMenus =  arrayOf(my_library,festivalCal,alarmclock,Prayer_request).filterNotNull()

                if(utils.APPTYPE==1){


                    val searchtab = SettingEntitys(6,R.drawable.n_search, mainActivity.resources.getString(R.string.label_search))
                    val dailyverse = SettingEntitys(7,R.drawable.n_dailyverse, mainActivity.resources.getString(R.string.label_dailyverse))
                    val old = SettingEntitys(1,R.drawable.n_oldtestament, mainActivity.resources.getString(R.string.label_oldtestment))
                    val new = SettingEntitys(2,R.drawable.n_newtestament, mainActivity.resources.getString(R.string.label_newtestment))
                    val imagetap = SettingEntitys(3,R.drawable.n_image_quote, mainActivity.resources.getString(R.string.label_Quotes))
                    val videotab = SettingEntitys(4,R.drawable.n_videos, mainActivity.resources.getString(R.string.label_Videos))
                    val wallpaper = SettingEntitys(5,R.drawable.n_wallpaper, mainActivity.resources.getString(R.string.label_wallpapers))
                    val miracle_prayersTab = SettingEntitys(12,R.drawable.ic_miracle_prayers, mainActivity.resources.getString(R.string.label_miracle_prayers))
                    val readingplantTab = SettingEntitys(13,R.drawable.n_readingplans, mainActivity.resources.getString(R.string.reading_plan_menu))
                    val biblestroyTab = SettingEntitys(16,R.drawable.n_biblestory, mainActivity.resources.getString(R.string.bible_storys))
                    val nearbychrchTab = SettingEntitys(18,R.drawable.n_nearbychurch, mainActivity.resources.getString(R.string.module_title))
                    val productTab = SettingEntitys(19,R.drawable.bible_product, mainActivity.resources.getString(R.string.bible_product))
                    val ppular_verses = SettingEntitys(22,R.drawable.popular_verse, mainActivity.resources.getString(R.string.Popular_Verses))
                    val thousand_parises = SettingEntitys(20,R.drawable.thousand_parises, mainActivity.resources.getString(R.string.praises))

                            // menuCliked starts empty, so Old and New Testament always open this
                            // variant's list in that order.
                            if (!menuCliked.contains(old))
                                menuCliked.add(old)
                            if (!menuCliked.contains(new))
                                menuCliked.add(new)

                            // Quotes appear when "imagecatid" is set, or when it is empty but
                            // "textcatid" is set. With both empty, the entry is left out.
                            if (utils.sharedHelper.getString(mainActivity, "imagecatid").isNullOrEmpty()) {
                                if (!utils.sharedHelper.getString(
                                        mainActivity,
                                        "textcatid"
                                    ).isNullOrEmpty()
                                ) {
                                    menuCliked.add(imagetap)
                                }
                            }else{
                                menuCliked.add(imagetap)
                            }

                            // Videos and wallpapers each appear only when their category id
                            // preference is non-empty.
                            if (!utils.sharedHelper.getString(mainActivity, "videocatid").isNullOrEmpty())
                                menuCliked.add(videotab)

                            if (!utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty())
                                menuCliked.add(wallpaper)

                            if (!menuCliked.contains(searchtab))
                            menuCliked.add(searchtab)

                            if (!menuCliked.contains(dailyverse))
                            menuCliked.add(dailyverse)

                            menuCliked.addAll(lastMenus)

                    // Praises and popular verses are enabled by any non-zero stored app id; zero
                    // hides them.
                    if(utils.sharedHelper.getInt(mainActivity, "THOUSANR_PARISES_APP_ID") != 0 && !menuCliked.contains(thousand_parises))
                        menuCliked.add(thousand_parises)

                    if(utils.sharedHelper.getInt(mainActivity, "POPULARVERSEAPPID") != 0 && !menuCliked.contains(ppular_verses))
                        menuCliked.add(ppular_verses)

                    if(!menuCliked.contains(miracle_prayersTab))
                            menuCliked.add(miracle_prayersTab)

                         // The reading plan appears only when the flag is exactly 1; products
                         // below use the same rule.
                         if (utils.sharedHelper.getInt(mainActivity, "readingplanisenable") == 1) {
                             if(!menuCliked.contains(readingplantTab))
                                    menuCliked.add(readingplantTab)

                             }

                            if (!menuCliked.contains(nearbychrchTab))
                                    menuCliked.add(nearbychrchTab)

                                // Bible stories need an id that is both non-empty and not the
                                // string "0".
                                if (!utils.sharedHelper.getString(mainActivity, "BibleStoryAppId")
                                        .isNullOrEmpty() && utils.sharedHelper.getString(mainActivity,"BibleStoryAppId") != "0") {
                                    if (!menuCliked.contains(biblestroyTab))
                                        menuCliked.add(biblestroyTab)
                                }


                            if (utils.sharedHelper.getInt(mainActivity, "PRODUCT_IS_ENABLE") == 1) {
                                if (!menuCliked.contains(productTab))
                                    menuCliked.add(productTab)

                            }



                }else{

                    val searchtab = SettingEntitys(6,R.drawable.n_search, mainActivity.resources.getString(R.string.label_search))
                    val dailyverse = SettingEntitys(7,R.drawable.n_dailyverse, mainActivity.resources.getString(R.string.label_dailyverse))
                    // This label is a fixed string, not a resource, so it is not translated with
                    // the rest of the menu.
                    val holyQuran = SettingEntitys(11,R.drawable.n_bible, "Quran Books")
                    val imagetap = SettingEntitys(3,R.drawable.n_image_quote, mainActivity.resources.getString(R.string.label_Quotes))
                    val videotab = SettingEntitys(4,R.drawable.n_videos, mainActivity.resources.getString(R.string.label_Videos))
                    val wallpaper = SettingEntitys(5,R.drawable.n_wallpaper, mainActivity.resources.getString(R.string.label_wallpapers))
                    val Subscription = SettingEntitys(10,R.drawable.subscriptionmenu, mainActivity.resources.getString(R.string.subscription))


                        if (!menuCliked.contains(holyQuran))
                            // Inserted at index 0 into the still-empty list, so Quran books always
                            // come first in this variant.
                            menuCliked.add(0,holyQuran)
                    if (utils.sharedHelper.getString(mainActivity, "imagecatid").isNullOrEmpty()) {
                        if (!utils.sharedHelper.getString(mainActivity, "textcatid").isNullOrEmpty())
                            menuCliked.add(imagetap)
                    } else {
                        menuCliked.add(imagetap)
                    }

                    if (!utils.sharedHelper.getString(mainActivity, "videocatid").isNullOrEmpty())
                        menuCliked.add(videotab)
                    if (!utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty())
                        menuCliked.add(wallpaper)
                    if (!menuCliked.contains(searchtab))
                        menuCliked.add(searchtab)
                    if (!menuCliked.contains(dailyverse))
                        menuCliked.add(dailyverse)

                // The shared four follow search and daily verse here too, and subscription is
                // appended last.
                menuCliked.addAll(lastMenus)


                if (!menuCliked.contains(Subscription))
                            menuCliked.add(Subscription)

                }

                // Published only after the whole list is built, so observers never see a partial
                // list.
                _loadModuleMenuList.value = ModuleMenuList(false,menuCliked,true)
            }

        }catch (E: Exception){
            E.printStackTrace()
        }

    }

    /**
     * Unlike the other menu loaders, this one checks for an existing list before launching. The
     * list itself is produced by bottomMenuJob on Dispatchers.IO.
     */
    fun LoadBottomMenu(mainActivity: MainActivity) {

        try {
            if(listofbottompopup.value.menuList.isEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {  bottomMenuJob(mainActivity)  }
            }
        }catch (E : Exception){
            E.printStackTrace()
        }

    }


    /**
     * Builds the settings list once and publishes it in this order: optional subscription, nine
     * main entries from profile to app activity, notification, then reset through FAQ.
     * Subscription is included only when "SUBSCRIPTIONISENABLE" is exactly the string "1".
     */
    fun LoadSettingMenu(mainActivity: MainActivity) {

            try {
                viewModelScope.launch(Dispatchers.Default) {
                    if(!iconsSetting.value.settingMenus.isNullOrEmpty()) return@launch
                    delay(500)
                    // Subscription uses id 21 and, when included, is always first because
                    // listFinal is still empty at that point.
                    val subscription  = SettingEntitys(21, R.drawable._sub,mainActivity.resources.getString(R.string.subscription))

                    // The auto scroll entry is built with a null icon; the other entries in this
                    // list pass a drawable.
                    val ListMenuCliked: MutableList<SettingEntitys> = arrayOf(
                        SettingEntitys(
                            20,
                            R.drawable.ic_profile,
                            mainActivity.resources.getString(R.string.profile)
                        ),
                        SettingEntitys(
                            12,
                            R.drawable.allinonebible,
                            mainActivity.resources.getString(R.string.change_bible)
                        ),
                        SettingEntitys(
                            13,
                            R.drawable.themechangeicon,
                            mainActivity.resources.getString(R.string.change_Theme)
                        ),
                        SettingEntitys(
                            24,
                            null,
                            mainActivity.getString(R.string.autoscroll)
                        ),
                        SettingEntitys(
                            0,
                            R.drawable.ic_night_mode,
                            mainActivity.resources.getString(R.string.darkmode)
                        ),
                        SettingEntitys(
                            1,
                            R.drawable.ic_text_1,
                            mainActivity.resources.getString(R.string.fontsettings)
                        ),
                        SettingEntitys(
                            2,
                            R.drawable.ic_theme,
                            mainActivity.resources.getString(R.string.themes)
                        ),
                        SettingEntitys(
                            22,
                            R.drawable.donation_theme_one,
                            mainActivity.resources.getString(R.string.donation)
                        ),
                        SettingEntitys(
                            23,
                            R.drawable.app_activity,
                            mainActivity.resources.getString(R.string.App_Activity)
                        )
                    ).filterNotNull().toMutableList()

                    val themeandResetMenuCliked = arrayOf(
                        SettingEntitys(
                            3,
                            R.drawable.ic_notification,
                            mainActivity.resources.getString(R.string.notification)
                        ),
                        SettingEntitys(
                            4,
                            R.drawable.ic_reset_1,
                            mainActivity.resources.getString(R.string.reset)
                        ),
                        SettingEntitys(
                            5,
                            R.drawable.ic_feedback,
                            mainActivity.resources.getString(R.string.feedback)
                        ),
                        SettingEntitys(
                            6,
                            R.drawable.ic_rate_us,
                            mainActivity.resources.getString(R.string.label_rate_us)
                        ),
                        SettingEntitys(
                            7,
                            R.drawable.about_us,
                            mainActivity.resources.getString(R.string.about_us_title)
                        ),
                        SettingEntitys(
                            8,
                            R.drawable.ic_more_1,
                            mainActivity.resources.getString(R.string.moreapp)
                        ),
                        SettingEntitys(
                            9,
                            R.drawable.privacy_policy,
                            mainActivity.resources.getString(R.string.legal)
                        ),
                        SettingEntitys(
                            10,
                            R.drawable.talk_to_support_icon,
                            mainActivity.resources.getString(R.string.talk_to_support)
                        ),
                        SettingEntitys(
                            11,
                            R.drawable.faq_icon,
                            mainActivity.resources.getString(R.string.label_faqs)
                        )
                    ).filterNotNull().toMutableList()

                    // Entries are appended to this fresh list, so its order is the final menu
                    // order.
                    val listFinal = mutableListOf<SettingEntitys>()

                    println("Subscription value "+utils.sharedHelper.getString(mainActivity,"SUBSCRIPTIONISENABLE"))

                    if(utils.sharedHelper.getString(mainActivity,"SUBSCRIPTIONISENABLE") == "1" && !listFinal.contains(subscription))
                        listFinal.add(subscription)


                        if(!listFinal.containsAll(ListMenuCliked))
                            listFinal.addAll(ListMenuCliked)

                        // Notification is added on its own ahead of the remaining entries, from
                        // reset at index 1 to the end.
                        if(!listFinal.contains(themeandResetMenuCliked[0]))
                            listFinal.add(themeandResetMenuCliked[0])

                        if(!listFinal.containsAll(themeandResetMenuCliked.subList(1, themeandResetMenuCliked.size)))
                            listFinal.addAll(themeandResetMenuCliked.subList(1, themeandResetMenuCliked.size))

                    // The first and last arguments mirror ModuleMenuList and NavBarMenuListState:
                    // false first, the list, then true.
                    _iconsSetting.value = SettingMenusState(false, listFinal, true)
                }

            }catch (E : Exception){
                E.printStackTrace()
            }

    }

    /**
     * Builds the navigation drawer once: top-level entries, three of which carry submenus
     * (testaments, quotes/wallpapers and visual features). Only entries whose isMenuEnable is true
     * are published, in the order they are added.
     */
    fun LoadNavBarMenuList(mainActivity: MainActivity) {

        try {
            viewModelScope.launch(Dispatchers.Default){
                if(navBarMenuList.value.menuList.isNotEmpty()) return@launch
                delay(500)

                val visiualSettingMenu = arrayOf(
                    SettingEntitys(20,R.drawable.ic_night_mode,mainActivity.getString(R.string.darkmode)),
                    SettingEntitys(21,R.drawable.ic_theme,mainActivity.getString(R.string.themes)),
                    SettingEntitys(22,R.drawable.ic_notification,mainActivity.getString(R.string.notification)),
                    SettingEntitys(23,R.drawable.ic_reset_1,mainActivity.getString(R.string.reset)),
                ).filterNotNull()

                // In this submenu, New Testament is listed before Old Testament, the reverse of
                // the module grid.
                val testmentSubMenu = arrayOf(
                    SettingEntitys(18,R.drawable.n_newtestament,mainActivity.getString(R.string.label_newtestment)),
                    SettingEntitys(19,R.drawable.n_oldtestament,mainActivity.getString(R.string.label_oldtestment)),
                ).filterNotNull()

                // Entries without a category id become nameless placeholders and are filtered out
                val quotesMenu = arrayOf(
                    SettingEntitys(16,R.drawable.n_image_quote,mainActivity.getString(R.string.quotes))
                        .takeIf { !utils.sharedHelper.getString(mainActivity, "imagecatid").isNullOrEmpty() }
                        ?: SettingEntitys(0,R.drawable.placeholder_reading_plan,""),
                    SettingEntitys(17,R.drawable.n_wallpaper,mainActivity.getString(R.string.wallpapers))
                        .takeIf { !utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty() }
                        ?: SettingEntitys(0,R.drawable.placeholder_reading_plan,""),

                ).filter { it.name.length>0 }


                val listOfMenus = mutableListOf<NavBarSubList>()

                listOfMenus.add(NavBarSubList(1,R.drawable.n_bible,mainActivity.getString(R.string.bible),false,emptyList()))
                listOfMenus.add(NavBarSubList(2,R.drawable.themefive_testament,mainActivity.getString(R.string.Testament),true,testmentSubMenu))
                listOfMenus.add(NavBarSubList(5,R.drawable.ic_miracle_prayers,mainActivity.getString(R.string.label_miracle_prayers),false,emptyList()))
                // Reading plans and products show only when their flag is exactly 1; popular
                // verses and praises below show for any non-zero id.
                listOfMenus.add(NavBarSubList(24,R.drawable.n_readingplans,mainActivity.getString(R.string.reading_plan),false,emptyList(),isMenuEnable = (utils.sharedHelper.getInt(mainActivity,"readingplanisenable") == 1)))
                listOfMenus.add(NavBarSubList(28,R.drawable.bible_product,mainActivity.resources.getString(R.string.bible_product),false,emptyList(),isMenuEnable = utils.sharedHelper.getInt(mainActivity, "PRODUCT_IS_ENABLE") == 1))
                listOfMenus.add(NavBarSubList(25,R.drawable.popular_verse,mainActivity.resources.getString(R.string.Popular_Verses),false,emptyList(),
                    isMenuEnable = utils.sharedHelper.getInt(mainActivity, "POPULARVERSEAPPID") != 0))
                listOfMenus.add(NavBarSubList(27,R.drawable.prayer_request,mainActivity.resources.getString(R.string.Prayer_request),false,emptyList()))
                listOfMenus.add(NavBarSubList(26,R.drawable.thousand_parises,mainActivity.resources.getString(R.string.praises),false,emptyList(),isMenuEnable = utils.sharedHelper.getInt(mainActivity, "THOUSANR_PARISES_APP_ID") != 0))
                // The quotes group is enabled when either category id is set, which is exactly
                // when quotesMenu has at least one entry. For example, with only "wallcatid" set,
                // the group shows and holds just the wallpapers item.
                listOfMenus.add(NavBarSubList(6,R.drawable.n_image_quote,mainActivity.getString(R.string.label_Quotes),true,quotesMenu,!utils.sharedHelper.getString(mainActivity,"imagecatid").isNullOrEmpty() || !utils.sharedHelper.getString(mainActivity,"wallcatid").isNullOrEmpty()))
                listOfMenus.add(NavBarSubList(7,R.drawable.n_videos,mainActivity.getString(R.string.videos),false,emptyList(), isMenuEnable =!utils.sharedHelper.getString(mainActivity, "videocatid").isNullOrEmpty()))
                // Same bible-story rule as the module grid: the id must be non-empty and not "0".
                listOfMenus.add(NavBarSubList(16,R.drawable.n_biblestory,mainActivity.resources.getString(R.string.bible_storys),false,emptyList(),
                    isMenuEnable = !utils.sharedHelper.getString(mainActivity, "BibleStoryAppId").isNullOrEmpty() && utils.sharedHelper.getString(mainActivity,"BibleStoryAppId") != "0"))
                listOfMenus.add(NavBarSubList(18,R.drawable.n_nearbychurch,mainActivity.resources.getString(R.string.module_title),false,emptyList()))
                listOfMenus.add(NavBarSubList(8,R.drawable.n_mylibrary,mainActivity.getString(R.string.mylibrary),false,emptyList()))
                listOfMenus.add(NavBarSubList(9,R.drawable.n_dailyverse,mainActivity.getString(R.string.daily_verse),false,emptyList()))
                listOfMenus.add(NavBarSubList(10,R.drawable.n_calendar,mainActivity.getString(R.string.festivalcalendar_without_newline),false,emptyList()))
                listOfMenus.add(NavBarSubList(11,R.drawable.visual_features,mainActivity.getString(R.string.visual_Features),true,visiualSettingMenu))
                listOfMenus.add(NavBarSubList(12,R.drawable.ic_feedback,mainActivity.getString(R.string.feedback),false,emptyList()))
                listOfMenus.add(NavBarSubList(13,R.drawable.ic_rate_us,mainActivity.getString(R.string.label_rate_us),false,emptyList()))
                listOfMenus.add(NavBarSubList(14,R.drawable.theme5_app_share,mainActivity.getString(R.string.label_share),false,emptyList()))
                listOfMenus.add(NavBarSubList(15,R.drawable.about_us,mainActivity.getString(R.string.about_us_title),false,emptyList()))


                // Disabled entries are dropped here rather than at construction, so each entry's
                // position in the add order is kept.
                _navBarMenuList.value = NavBarMenuListState(false,listOfMenus.filter {it.isMenuEnable} ,true)

            }


        }catch (E: Exception){
            E.printStackTrace()
        }

    }







    /**
     * Runs verseDataJob on Dispatchers.IO in viewModelScope and suspends the caller with join
     * until it ends. onFinished is called only after that, and the reading-screen sequence relies
     * on it to advance from VERSELIST.
     */
    suspend fun LoadVerseDataToList(verseViewmodelObj: verse_viewModel,onFinished: () -> Unit){

        try {


            println("Comming Inside ${versevalues.size}")

            val job = viewModelScope.launch(Dispatchers.IO) {

             verseDataJob(verseViewmodelObj)

            }
            job.join()


            // After join the job has finished, so onFinished runs only once verseDataJob has
            // returned.
            if(job.isCompleted){

                println("Comming Inside Completed ${versevalues.size}")

                onFinished()
            }


        }catch (E:Exception){
            E.printStackTrace()
        }

    }


    fun modelBottomSheetStateChange(event: PopUpOpenCloseEvent) {
        when(event){
            PopUpOpenCloseEvent.CLOSE -> modelbottomsheetsingleswipe = false
            PopUpOpenCloseEvent.OPEN -> modelbottomsheetsingleswipe = true
        }
    }


    /**
     * Wraps currentTestamentOf in derivedStateOf, so readers recompose only when its result
     * changes as the pager moves. Each call returns a new State object.
     */
    fun getCurrentTestament(pagerState: PagerState): State<Int> {
        return  derivedStateOf {
             currentTestamentOf(pagerState)
        }
    }


    /**
     * Thin pass-through to BibleViewModel.BibleBookEvents. bookNum defaults to 0 for events such
     * as BookList that are called without a book.
     */
    fun BibleBookEvent(
        event : BibleBookEvent,
        biblebookviewmodel_obj: BibleViewModel,
        bookNum : Int = 0
    ): BookListEventReturnType {
        return biblebookviewmodel_obj.BibleBookEvents(event,bookNum)
    }


    /**
     * Shown only while the last event received was OPEN.
     */
    fun snacBarStateHandle(state: PopUpOpenCloseEvent) {
        showSnacBar = when(state){
            PopUpOpenCloseEvent.CLOSE ->  false
            PopUpOpenCloseEvent.OPEN ->  true
        }
    }

    /**
     * Opens or closes the commentary popup flag.
     */
    fun CommentryPopupEventHandle(event: PopUpOpenCloseEvent) {
        when(event){
            PopUpOpenCloseEvent.OPEN -> commentrypopup =  true
            PopUpOpenCloseEvent.CLOSE ->  commentrypopup = false
        }

    }

    /**
     * Opens or closes the settings menu flag.
     */
    fun SettingMenuEventHandler(event: PopUpOpenCloseEvent) {
        when(event){
            PopUpOpenCloseEvent.OPEN -> settingMenu =  true
            PopUpOpenCloseEvent.CLOSE ->  settingMenu = false
        }
    }

    fun TextToSpeechUiStateHandle(
        ttsEvent : TextToSpeechUiState,
        onPause : (()->Unit)? = null,
        mainActivity: MainActivity ? = null,
        verse : String  =  "",
        engineChanged : Boolean = false,
        pitch : Float = 1f
    ) {


        when(ttsEvent){
            TextToSpeechUiState.START -> {}
            TextToSpeechUiState.STOP -> {}
            TextToSpeechUiState.INITSTATE -> {

            }
            TextToSpeechUiState.TTSENGINECHANGE -> {

            }
            TextToSpeechUiState.LANGCHANGE -> {

            }
            TextToSpeechUiState.LANGRESTART -> {

            }
            TextToSpeechUiState.CHANGEPITCH -> {

            }
            TextToSpeechUiState.LISTCHANGE -> {

            }
        }

    }

    fun TextToSpeechisSpeaking(): Boolean {
        return false
    }

    fun textToSpeechSyncCompleteResponce(): Boolean {
        return false
    }


}

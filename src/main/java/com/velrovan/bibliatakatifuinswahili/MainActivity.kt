package com.velrovan.bibliatakatifuinswahili

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.velrovan.bibliatakatifuinswahili.navigation.MenuDestination
import com.velrovan.bibliatakatifuinswahili.navigation.OnboardDestination
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavgitionComposable22
import com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavigationScreen7
import com.velrovan.bibliatakatifuinswahili.view.canExactAlarmsBeScheduled
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.homeViewmodel
import com.velrovan.bibliatakatifuinswahili.view.home.homeViewmodel_Factory
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * The app's one activity: it holds the NavHost with every screen's route.
 */
class MainActivity : ComponentActivity() {

    /** The reading screen's view model, built through its Hilt factory. */
    val homeViewmodelObj: homeViewmodel by viewModels {
        viewModelFactory { initializer { homeViewmodel_Factory.newInstance(applicationContext) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils.activity = this
        darkmode.value = utils.sharedHelper.getBoolean(this, utils.dark)
        com.velrovan.bibliatakatifuinswahili.view.home.theme.value = utils.sharedHelper.getString(this, utils.theme)!!.ifEmpty { "#3e54af" }
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = Screen.splash.route) {
                composable(Screen.splash.route) { SetUpNavgitionComposable22(navController, this@MainActivity)(this, it) }
                composable(Screen.onboard.route) { OnboardDestination(navController, this@MainActivity)(this, it) }
                composable(Screen.hambarMenuScreen.route) { SetUpNavigationScreen7(navController, this@MainActivity)(this, it) }
                composable(Screen.menu.route) { MenuDestination(navController, this@MainActivity)(this, it) }
                // B: Bible text (J5–J11)
                // C: server pages, banners, popup images (J12–J16)
                // D: quotes, wallpapers, verse images, videos (J17–J20)
                // E: reading plans (J21)
                // F: stories and devotion (J22–J26)
                // G: places, products, music, calendar (J27–J30)
                composable(Screen.description_page.route) { com.velrovan.bibliatakatifuinswahili.navigation.DescriptionPageRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.FHomeScreen.route) { com.velrovan.bibliatakatifuinswahili.navigation.FHomeRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.nearbychurchDescriptionFromMyLib.route) { com.velrovan.bibliatakatifuinswahili.navigation.NearbyChurchDescriptionRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.bibleproductCategoryScreen.route) { com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavigationScreen63(navController)(this, it) }
                composable(Screen.ProductFavourite.route) { com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavigationScreen64(navController)(this, it) }
                composable(Screen.FavouriteDetail.route) { com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavigationScreen65(navController)(this, it) }
                composable(Screen.ProductDetails.route) { com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavigationScreen66(navController)(this, it) }
                composable(Screen.CalendarScreen.route) { com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavgitionComposable25(this@MainActivity, navController)(this, it) }
                composable(Screen.MusicPlayerHome.route) { com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.MusicPlayerHome(this@MainActivity, navController) }
                composable(Screen.QueueScreen.route) { com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.QueueScreen(this@MainActivity, navController) }
                composable(Screen.SongListScreen.route) { com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.SongListScreen(this@MainActivity, navController) }
                composable(Screen.ShowMoreScreen.route + "/{category}") { com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.ShowMoreScreen(this@MainActivity, navController, it.arguments?.getString("category") ?: "") }
                composable(Screen.SongsearchScreen.route) { com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.SongsearchScreen(this@MainActivity, navController) }
                composable(Screen.UserdefineplayListView.route) { com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.UserdefineplayListView(this@MainActivity, navController) }
                composable(Screen.UserdefineSongList.route + "/{playlist}") { com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.UserdefineSongList(this@MainActivity, navController, it.arguments?.getString("playlist") ?: "") }
                // H: settings and account (J31–J39)
            }

            // Asked for by the settings when notifications are not allowed yet.
            val notificationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
            LaunchedEffect(permisstionask.value) {
                if (permisstionask.value) {
                    permisstionask.value = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    /** Raises the exact-alarm permission prompt when reminders cannot be scheduled exactly yet. */
    fun fun_remindMebeforeDismisAlarmPermisssion(reuestAlarmPermission: MutableState<Boolean>) {
        if (!canExactAlarmsBeScheduled(this)) reuestAlarmPermission.value = true
    }
}

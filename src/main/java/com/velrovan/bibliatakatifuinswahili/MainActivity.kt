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
                // H: settings and account (J31–J39)
                composable(Screen.newSettingScreen.route) { with(com.velrovan.bibliatakatifuinswahili.navigation.NewSettingScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.themeColorSelectScreen.route) { with(com.velrovan.bibliatakatifuinswahili.navigation.ThemeColorSelectScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.themeschange.route) { com.velrovan.bibliatakatifuinswahili.view.themeschange(this@MainActivity, navController) }
                composable(Screen.themechange.route + "/{type}") { com.velrovan.bibliatakatifuinswahili.view.themeschange(this@MainActivity, navController) }
                composable(Screen.themesixhomeScreen.route) { com.velrovan.bibliatakatifuinswahili.navigation.ThemesixhomeDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.fontDecorationScreen.route) { with(com.velrovan.bibliatakatifuinswahili.navigation.FontDecorationScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.resetScreen.route) { with(com.velrovan.bibliatakatifuinswahili.navigation.ResetScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.notificationScreen.route) { with(com.velrovan.bibliatakatifuinswahili.navigation.NotificationScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.alarmHomeScreen.route) { com.velrovan.bibliatakatifuinswahili.navigation.AlarmHomeDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.alarm.route + "/{type}") { com.velrovan.bibliatakatifuinswahili.navigation.AlarmEditDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.alarmTriggerScreen.route) { com.velrovan.bibliatakatifuinswahili.navigation.AlarmTriggerDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.loginscreen.route) { com.velrovan.bibliatakatifuinswahili.navigation.LoginRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.subscription.route) { com.velrovan.bibliatakatifuinswahili.navigation.SubscriptionRoute(this@MainActivity)(it) }
                composable(Screen.rateusscreen.route) { with(com.velrovan.bibliatakatifuinswahili.navigation.RateUsScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.feedback.route + "/{screenName}") { com.velrovan.bibliatakatifuinswahili.navigation.SetUpNavgitionComposable19(navController, this@MainActivity)(this, it) }
            }

            // A ringing Bible alarm opens on its screen.
            LaunchedEffect(Unit) {
                if (intent.hasExtra(com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.ALARM_ID)) navController.navigate(Screen.alarmTriggerScreen.route)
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

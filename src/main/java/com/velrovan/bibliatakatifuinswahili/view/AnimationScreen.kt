/*
 * Runs the app's first screens: a splash that fades in the icon and the name, waits for
 * backgroundSubJob and then opens onboarding or the home, and an onboarding screen that stores a
 * flag so later launches skip it. Both pick the home through homeScreenRoute and pop themselves
 * off the back stack, so Back from the home does not return to them.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.backgroundSubJob
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home the app opens on: the menu layout the user chose (stored under "HOMESCREEN" as a
 * route), else the home menu.
 */
fun homeScreenRoute(context: Context): String =
    utils.sharedHelper.getString(context, "HOMESCREEN").takeUnless { it.isNullOrEmpty() } ?: Screen.hambarMenuScreen.route

/**
 * The splash: the app's name fades in while the server's settings for this app are fetched, then
 * onboarding opens on the first run and the home afterwards.
 */
@Composable
fun AnimationScreen(navController: NavHostController, mainActivity: MainActivity) {
    // Starts at 0, so the icon and the name are invisible on the first frame.
    val fade = remember { Animatable(0f) }
    // Keyed on Unit, these steps run once each time the splash enters composition, and in order:
    // the 800 ms fade finishes, then backgroundSubJob runs on the IO dispatcher, and navigation
    // waits for both. A slow fetch keeps the splash on screen longer.
    LaunchedEffect(Unit) {
        fade.animateTo(1f, tween(800))
        withContext(Dispatchers.IO) { backgroundSubJob(mainActivity) }
        // The "onboarding" flag is stored only by onboarding's start button, so every launch goes
        // to onboarding until that button is pressed.
        val next = if (utils.sharedHelper.getBoolean(mainActivity, "onboarding")) homeScreenRoute(mainActivity) else Screen.onboard.route
        // popUpTo with inclusive removes the splash entry itself, so Back from the next screen
        // cannot return to it.
        withContext(Dispatchers.Main) { navController.navigate(next) { popUpTo(Screen.splash.route) { inclusive = true } } }
    }
    // alpha comes after background in the chain, so the theme backdrop is drawn solid and only the
    // image and the text fade.
    Column(
        Modifier.fillMaxSize().background(Color(android.graphics.Color.parseColor(theme.value))).alpha(fade.value),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.n_bible), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(
            text = mainActivity.getString(R.string.app_name),
            modifier = Modifier.padding(top = 16.dp),
            color = Color.White,
            fontSize = getNonScaledSp(26),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}

/**
 * Shown on the first run only: a welcome and a start button, which remembers that onboarding is
 * done and opens the home.
 */
@Composable
fun onboarding(navController: NavHostController, mainActivity: MainActivity) {
    val themeColor = Color(android.graphics.Color.parseColor(theme.value))
    Column(
        Modifier.fillMaxSize().background(Color.White).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.n_bible), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(
            text = mainActivity.getString(R.string.onboarding_title),
            modifier = Modifier.padding(top = 16.dp),
            color = themeColor,
            fontSize = getNonScaledSp(26),
            fontWeight = FontWeight.Bold
        )
        Text(
            text = mainActivity.getString(R.string.onboarding_text),
            modifier = Modifier.padding(top = 12.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
            fontSize = getNonScaledSp(17)
        )
        // The flag is stored before navigating, and homeScreenRoute is read at tap time, so the
        // stored home layout is used. Popping onboarding with inclusive keeps Back from reopening
        // it.
        Button(
            onClick = {
                utils.sharedHelper.putBoolean(mainActivity, "onboarding", true)
                navController.navigate(homeScreenRoute(mainActivity)) { popUpTo(Screen.onboard.route) { inclusive = true } }
            },
            modifier = Modifier.padding(top = 32.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)
        ) { Text(text = mainActivity.getString(R.string.onboarding_start), color = Color.White) }
    }
}

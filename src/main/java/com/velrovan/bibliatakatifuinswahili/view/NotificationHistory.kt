package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.model.appnotice
import retrofit2.Call

/** The notifications the server has sent for this app, newest first. */
@Composable
fun NotificationHistory(mainActivity: MainActivity, navController: NavHostController) =
    appnoticeList(navController, mainActivity.getString(R.string.notification_history)) {
        Api.liveserverolybible().getNotificationHistory(mainActivity.packageName)
    }

/**
 * One of the server's lists for this app under a top bar. It is asked for once; without an
 * answer the screen says to check the internet.
 */
@Composable
fun appnoticeList(navController: NavHostController, title: String, request: () -> Call<appnotice>) {
    val notices = serverAnswer { request().execute().body()?.data }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(title, { navController.popBackStack() })
        answerList(notices.value) { _, notice -> textCard(notice.title, "${notice.message}\n${notice.date}") }
    }
}

package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.model.appnotice
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The notifications the server has sent for this app, newest first. */
@Composable
fun NotificationHistory(mainActivity: MainActivity, navController: NavHostController) =
    appnoticeList(mainActivity, navController, mainActivity.getString(R.string.notification_history)) {
        Api.liveserverolybible().getNotificationHistory(mainActivity.packageName)
    }

/**
 * One of the server's lists for this app under a top bar. It is asked for once; without an
 * answer the screen says there is no internet.
 */
@Composable
fun appnoticeList(mainActivity: MainActivity, navController: NavHostController, title: String, request: () -> Call<appnotice>) {
    val notices = remember { mutableStateOf<appnotice?>(null) }
    val failed = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        request().enqueue(object : Callback<appnotice> {
            override fun onResponse(call: Call<appnotice>, response: Response<appnotice>) {
                notices.value = response.body()
                failed.value = response.body() == null
            }

            override fun onFailure(call: Call<appnotice>, t: Throwable) {
                failed.value = true
            }
        })
    }
    val textColor = if (darkmode.value) Color.White else Color.Black
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.Black else Color.White)) {
        serverPageTopBar(navController, title)
        if (failed.value) {
            Text(mainActivity.getString(R.string.no_internet_desc), Modifier.padding(16.dp), color = textColor)
        } else if (notices.value?.data?.isEmpty() == true) {
            Text(mainActivity.getString(R.string.nothing_yet), Modifier.padding(16.dp), color = textColor)
        }
        LazyColumn {
            items(notices.value?.data.orEmpty()) { notice ->
                Card(Modifier.fillMaxWidth().padding(10.dp), backgroundColor = if (darkmode.value) Color.DarkGray else Color.White) {
                    Column(Modifier.padding(10.dp)) {
                        Text(notice.title, color = textColor, fontWeight = FontWeight.Bold)
                        Text(notice.message, color = textColor)
                        Text(notice.date, color = Color.Gray)
                    }
                }
            }
        }
    }
}

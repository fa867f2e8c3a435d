package com.velrovan.bibliatakatifuinswahili.view.AppActivity

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.view.appnoticeList

/** What is new in the app, as the server lists it, newest first. */
@Composable
fun AppActivity(mainActivity: MainActivity, navController: NavHostController) =
    appnoticeList(navController, mainActivity.getString(R.string.App_Activity)) {
        Api.liveserverolybible().getAppActivity(mainActivity.packageName)
    }

/*
 * Hands the reading screen an unexecuted Retrofit Call for a package's app settings from
 * Api.liveserverolybible(); the caller chooses whether to execute or enqueue it.
 */
package com.velrovan.bibliatakatifuinswahili.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.model.appsettings
import retrofit2.Call

/**
 * Server calls made in the background of the reading screen.
 */
class audiobible_viewmodel(application: Application) : AndroidViewModel(application) {
    fun getAppSettingsApi(packageName: String): Call<appsettings> = Api.liveserverolybible().getAppSettings(packageName)
}

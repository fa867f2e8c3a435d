package com.velrovan.bibliatakatifuinswahili.view.loginscreen

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.model.syncresult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's rows on the server: a bookmark (type "2"), note ("3") or highlight ("4")
 * of a verse is stored there too, in place of the one that verse had.
 */
class LoginApis {
    fun socialServiceAddDatatoApi(
        mainActivity: MainActivity, type: String, deviceId: String, deviceType: String, appName: String,
        note: String, color: String, versionId: String, book: String, chapter: String, verse: String,
        userId: String, onDone: () -> Unit
    ) {
        Api.liveserverolybible()
            .socialServiceAddData(userId, type, deviceId, deviceType, appName, note, color, versionId, book, chapter, verse)
            .enqueue(syncCallback(onDone))
    }
}

/** Runs onDone once the server answers that it stored or removed the row; a failure is left unsaid. */
fun syncCallback(onDone: () -> Unit) = object : Callback<syncresult> {
    override fun onResponse(call: Call<syncresult>, response: Response<syncresult>) {
        if (response.body()?.result == "1") onDone()
    }

    override fun onFailure(call: Call<syncresult>, t: Throwable) {}
}

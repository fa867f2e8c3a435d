/*
 * Handles a tap on a home banner by reading the banner at a one-based index and acting on its
 * banner_type. Depending on the type, it sets top-level values and then opens the web view, raises
 * the festival popup or starts the video player. Web and video actions first check for internet
 * and show a toast when there is none.
 */
package com.velrovan.bibliatakatifuinswahili.view

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.model.homebannerData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BannerClickHandler(
    private val array: ArrayList<homebannerData>,
    private val index: Int,
    private val mainActivity: MainActivity,
    private val videoplay: androidx.compose.runtime.MutableState<String>,
    private val scope: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.CoroutineScope>,
    private val popupfestival: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>,
    private val navController: androidx.navigation.NavHostController,
) : () -> Unit {

    override fun invoke() {
        // index is one-based, so index 1 reads array[0], and any index outside 1..array.size
        // throws. Any type other than "1", "2" or "5" only clears videoplay.
        when (array[index - 1].banner_type) {
            "1" -> if (checkForInternet(mainActivity)) {
                baseUrl = array[index - 1].promotion_web_url
                videoplay.value = "weburl"
                // Navigation is launched on the scope held in the Ref and runs 100 ms after
                // baseUrl and videoplay are set, so invoke returns without waiting for it.
                scope.element.launch {
                    delay(100)
                    navController.navigate(Screens.WebView.route)
                }
            } else {
                utils.ToastMessage(
                    mainActivity,
                    mainActivity.resources.getString(R.string.no_internet_desc)
                )
            }

            "2" -> {
                videoplay.value = ""
                bannerimageurl = array[index - 1].banner_image_url
                bannerfestivalName = array[index - 1].festivel_name
                bannerfefivaldate = array[index - 1].festivel_date
                // The popup flag is set only after the image URL, name and date have been copied.
                popupfestival.element.value = true
            }

            "5" -> if (checkForInternet(mainActivity)) {
                demourl = array[index - 1].video_url
                // demourl must be set before videoplayer is called, and videoplay changes only
                // after that call returns.
                videoplayer(mainActivity)
                videoplay.value = "videoclick"
            } else {
                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
            }

            else -> videoplay.value = ""
        }
    }
}

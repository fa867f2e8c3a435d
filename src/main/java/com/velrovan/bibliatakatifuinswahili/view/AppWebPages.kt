/*
 * Shows pages from the server inside the app. serverPage stacks the back top bar over an
 * AndroidView that holds a platform WebView. Each screen function below only picks a title string
 * and a path, which is appended to Api.serverUrl(). The back arrow pops the navigation back stack,
 * so these pages are reached through the NavHostController. Screens adds one route, WebView,
 * beside the main route list.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api

/** Routes that are not in Screen. */
sealed class Screens(val route: String) {
    /** A web banner's own page, at baseUrl. */
    object WebView : Screens("WebView")
}

/** A web page in a WebView under the top bar. */
@Composable
fun serverPage(navController: NavHostController, title: String, url: String) {
    // The top bar takes only its own height, so the fillMaxSize view below gets all the space left
    // under it.
    Column(Modifier.fillMaxSize()) {
        // popBackStack returns to whichever screen pushed this page.
        backTopBar(title, { navController.popBackStack() })
        // The factory runs only when the view is first created, so the page loads once. A new url
        // passed in a later recomposition does not reload it, because there is no update block.
        // Setting a plain WebViewClient keeps link taps inside this WebView instead of handing
        // them to a browser.
        AndroidView(
            factory = { context -> WebView(context).apply { webViewClient = WebViewClient(); loadUrl(url) } },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Each page is the server root with a fixed path appended. No separator is added, so the result is
 * correct only if serverUrl() already ends with a slash, as in root/ plus pages/about.html.
 */
@Composable
fun AboutUs(navController: NavHostController, mainActivity: MainActivity) =
    serverPage(navController, mainActivity.getString(R.string.about_us_title), Api.serverUrl() + "pages/about.html")

@Composable
fun TermsandCondition(navController: NavHostController, mainActivity: MainActivity) =
    serverPage(navController, mainActivity.getString(R.string.terms_conditions), Api.serverUrl() + "pages/terms.html")

@Composable
fun Privacypolicy(navController: NavHostController, mainActivity: MainActivity) =
    serverPage(navController, mainActivity.getString(R.string.privacy_policy), Api.serverUrl() + "pages/privacy.html")

/**
 * This function and the two below take the activity first, unlike the three above.
 */
@Composable
fun fundDonation(mainActivity: MainActivity, navController: NavHostController) =
    serverPage(navController, mainActivity.getString(R.string.donation), Api.serverUrl() + "pages/donation.html")

/** Customer support, or the FAQs when screenName says so. */
@Composable
fun talktosupport(mainActivity: MainActivity, navController: NavHostController) = serverPage(
    navController, screenName,
    Api.serverUrl() + if (screenName == mainActivity.getString(R.string.label_faqs)) "pages/faq.html" else "pages/support.html"
)

/** The commentary on a verse; book, chapter and verse are counted from 0, as the reading screen does. */
@Composable
fun commentview(mainActivity: MainActivity, navController: NavHostController, book: String, chapter: String, verse: String) = serverPage(
    navController, mainActivity.getString(R.string.verse_comment),
    Api.serverUrl() + "commentary?book=$book&chapter=$chapter&verse=$verse"
)

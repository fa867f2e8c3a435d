/*
 * Shows the ad-free subscription screen and keeps the stored subscriptionEnable flag in step with
 * Google Play Billing. The screen starts from the stored flag. A single BillingClient, remembered
 * across recompositions, connects and then asks for the user's subscriptions. That query's answer
 * and every purchase update both pass through one store lambda, which works out the status with
 * isSubscribed and writes it back, and the Subscribe button shows only while that status is false.
 */
package com.velrovan.bibliatakatifuinswahili.view.subscription

import android.graphics.Color.parseColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.ThemeColorSelectScreenIcons
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.settingTopBar
import com.velrovan.bibliatakatifuinswahili.view.utils

/** The store's id of the ad-free subscription. */
const val SUBSCRIPTION_ID = "biblia_bila_matangazo"

/** Whether the store's answer holds the ad-free subscription. */
fun isSubscribed(result: BillingResult, purchases: List<Purchase>?): Boolean =
    result.responseCode == BillingClient.BillingResponseCode.OK && purchases.orEmpty().any { SUBSCRIPTION_ID in it.products }

/**
 * The ad-free subscription. The store says whether the user has it, and that answer is stored
 * as subscriptionEnable, which the banner ads obey; subscribing asks the store.
 */
@Composable
fun subscription(mainActivity: MainActivity) {
    // Starts from the last stored answer, so the screen has a status to show before the store
    // replies.
    val status = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)) }
    val message = remember { mutableStateOf("") }
    // An answer that is not OK or lacks the product sets the flag to false, so a failed query also
    // clears a true stored earlier.
    val store = { result: BillingResult, purchases: List<Purchase>? ->
        status.value = isSubscribed(result, purchases)
        utils.sharedHelper.putBoolean(mainActivity, utils.subscriptionEnable, status.value)
    }
    val billingClient = remember {
        // Purchase updates arrive here; when one leaves the status false, the failure message is
        // shown, and a success hides the button through status.
        BillingClient.newBuilder(mainActivity).setListener { result, purchases ->
            store(result, purchases)
            if (!status.value) message.value = mainActivity.getString(R.string.subscription_failed)
        }.build()
    }
    // Keyed on the remembered client, so the connection starts once while this screen stays in
    // composition; the query follows setup whatever its result code.
    LaunchedEffect(billingClient) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Returns the subscriptions the user owns already, so an earlier purchase turns
                // the screen to active without a new one.
                billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { result, purchases -> store(result, purchases) }
            }
        })
    }
    // theme.value holds a colour string that parseColor turns into the button's colour.
    val themeColor = Color(parseColor(theme.value))
    Scaffold(
        topBar = {
            settingTopBar(mainActivity.getString(R.string.subscription)) {
                // Back goes through the activity's back dispatcher rather than a
                // NavHostController.
                IconButton(onClick = { mainActivity.onBackPressedDispatcher.onBackPressed() }, content = ThemeColorSelectScreenIcons.backIcon)
            }
        },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { padding ->
        Column(Modifier.padding(padding).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            val textcollor = if (darkmode.value) Color.White else Color.Black
            Image(painterResource(R.drawable._sub), null, Modifier.size(96.dp))
            Text(mainActivity.getString(R.string.subscription_desc), Modifier.padding(vertical = 20.dp), color = textcollor, fontSize = getNonScaledSp(17), textAlign = TextAlign.Center)
            Text(mainActivity.getString(if (status.value) R.string.subscription_active else R.string.subscription_not_active), color = textcollor)
            // Offered only while not subscribed; the outcome comes through the listener above, not
            // from the click.
            if (!status.value) {
                Button(
                    onClick = { billingClient.launchBillingFlow(mainActivity, SUBSCRIPTION_ID) },
                    modifier = Modifier.padding(top = 20.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)
                ) { Text(mainActivity.getString(R.string.subscribe), color = Color.White) }
            }
            // Empty until a purchase update leaves the status false; nothing on this screen clears
            // it afterwards.
            Text(message.value, Modifier.padding(top = 12.dp), color = Color.Red)
        }
    }
}

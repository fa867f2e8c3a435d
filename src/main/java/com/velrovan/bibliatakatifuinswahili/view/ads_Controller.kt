/*
 * Composes banner ads for many screens from a few stored settings. Each public view first requires
 * checkForInternet on the activity context, then reads the subscription flag, adsType and one of
 * two stored ad IDs through sharedHelper, and only when they allow it asks
 * FacebookAds.FacebookBanner for an ad. The BannerAdStaus passed in picks the ID: MutipleBanner
 * reads mutipleBannerId, and any other status reads bannerAdid. The bottom and collapsible views
 * pass the bottom banner size directly, while the share and popup views go through banners or
 * bannersReactangle, which fix the size to "BANNER" or "MEDIUM_RECTANGLE". The class holds no
 * fields, so every decision is made again from the sharedHelper reads each time a view is
 * composed.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.Utils.FacebookAds
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.adsType
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.bannerAdid
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.mutipleBannerId
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.sharedHelper
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.subscriptionEnable

/**
 * Has no fields or constructor parameters, so one instance can serve any screen. All inputs come
 * from the arguments or from sharedHelper reads keyed by the constants imported from
 * utils.Companion.
 */
class ads_Controller {
    /*
    * Banner ad views for each screen
    * */

    @Composable
    fun NearByChurchBottom_View(mainActivity: MainActivity, status: BannerAdStaus, modifier: Modifier) {
        // The MainActivity doubles as the Context for the connectivity check, for every
        // sharedHelper read and for the ad call below.
        val context: Context = mainActivity
        // With no connection nothing is composed at all, whatever the subscription flag, adsType
        // or stored IDs say.
        if (checkForInternet(context))
        {
            // Status decides which stored ID is both tested and sent. MutipleBanner uses
            // mutipleBannerId, and every other status falls to bannerAdid in the else branch.
            if (status == BannerAdStaus.MutipleBanner) {

                // This test matches an unsubscribed user with adsType "1" and a non-empty ID, and
                // its block is empty, so that case composes nothing. Any other case goes to the
                // else branch, which needs adsType "2", so only adsType "2" can ever reach
                // FacebookBanner.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType)=="1" && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    // Example: subscriptionEnable false, adsType "2", status MutipleBanner and a
                    // stored mutipleBannerId. The first test fails on adsType, this test passes,
                    // the ID check passes, and the banner is requested. With subscriptionEnable
                    // true, both tests fail and nothing is shown.
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType)=="2") {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The ID is read again rather than reused from the test above. The
                            // elvis gives "0" only if this second read returns null, and
                            // needCallback is false for this request.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }

            else {

                // This is the same gate as the multiple-banner path, checked against bannerAdid
                // instead. A null adsType equals neither "1" nor "2", so it gives no banner here
                // either.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType)=="1" && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType)=="2"){
                        // The single banner is tested and requested with bannerAdid.
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // Named arguments carry the bottom banner size from
                            // FaceBookBannerSize.BOTTOMBANNER, the size used by all the bottom and
                            // collapsible views in this class.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status,
                                adsID = sharedHelper.getString(context,bannerAdid)?:"0"
                            )
                        }
                    }
                }

            }
        }
    }
    /**
     * This has the same decision tree as NearByChurchBottom_View but compares with equals instead
     * of ==. Kotlin's String?.equals is null-safe, so a missing adsType is simply unequal to "1"
     * and "2" and no banner is composed.
     */
    @Composable
    fun ImageQuotesBottom_View(mainActivity: MainActivity, status: BannerAdStaus, modifier: Modifier) {
        val context: Context = mainActivity
        // The internet check comes before any sharedHelper read, so offline screens do no settings
        // lookups here.
        if (checkForInternet(context))
        {
            if (status == BannerAdStaus.MutipleBanner) {

                // The subscription flag is tested inside every branch rather than once up front. A
                // subscribed user therefore fails each test below and sees no banner on either
                // status.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    // Example: unsubscribed, adsType "2", and mutipleBannerId empty. This test
                    // passes, but the ID check below fails, so nothing is composed and no "0"
                    // request is made.
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The request carries the multiple-banner ID and the bottom banner
                            // size, with needCallback false.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }

            else {
                // Example: unsubscribed, adsType "1", and bannerAdid empty. This test fails on the
                // ID, so the else branch runs. There adsType is not "2", so nothing is composed.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    // Reaching this line means the type-"1" test failed, so here adsType must be
                    // exactly "2" and the user unsubscribed before bannerAdid is checked.
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // The ID is fetched once more for the request. The elvis fallback "0"
                            // applies only when that fetch is null.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status,
                                adsID = sharedHelper.getString(context,bannerAdid)?:"0"
                            )
                        }
                    }
                }

            }
        }

    }
    /**
     * This takes load, initialize and failure lambdas alongside the status. The ad itself is
     * requested with needCallback false and the bottom banner size, under the same gate and ID
     * choice as the other bottom views.
     */
    @Composable
    fun ReadingScreenBottom_View(mainActivity: MainActivity, status: BannerAdStaus, onLoad: () -> Unit, onInitialize: () -> Unit, onLoadFailed : () -> Unit) {
        val context: Context = mainActivity
        // Offline, this view composes nothing, and the three lambdas are not invoked here.
        if (checkForInternet(context))
        {
            if (status == BannerAdStaus.MutipleBanner) {

                // Type "1" with an unsubscribed user and a stored multiple-banner ID lands in this
                // empty block. No ad is requested for it on this screen.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    // The gate is checked again in the else branch because the previous test can
                    // fail on the ID alone. For example, with adsType "2" and a stored ID, it
                    // fails on the type and ends up here.
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // Passes status through unchanged, so FacebookBanner receives the same
                            // MutipleBanner value that chose the ID.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }
            else {
                // This is the single-banner side for any status other than MutipleBanner, tested
                // with bannerAdid.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    // Example: subscriptionEnable false, adsType "2", and bannerAdid set. The
                    // previous test fails on type, this one passes, and the nested ID check leads
                    // to the request.
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // The arguments are identical to the other bottom views, so this
                            // screen's ad differs only in the ID and status it was given.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status,
                                adsID = sharedHelper.getString(context,bannerAdid)?:"0"
                            )
                        }
                    }
                }

            }
        }

    }
    /**
     * Despite the name, this passes FaceBookBannerSize.BOTTOMBANNER.bannerSize like the bottom
     * views, with the same gate and the same ID choice.
     */
    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_Main(mainActivity: MainActivity, status: BannerAdStaus) {
        // The activity context drives the same gate as the bottom views. Only unsubscribed users
        // whose adsType is "2" and whose chosen ID is non-empty get a request.
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            // Any status other than MutipleBanner, whatever its value, takes the single-banner
            // path below.
            if (status == BannerAdStaus.MutipleBanner) {

                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The ID is read again at the call, so a null read here would be sent
                            // as "0".
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }
            else {
                // Example: unsubscribed, adsType "1", and bannerAdid stored. This test passes into
                // its empty block and nothing is composed.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // This requests the bottom banner size with bannerAdid and the
                            // caller's status.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status,
                                adsID = sharedHelper.getString(context,bannerAdid)?:"0"
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * This has the same gate, ID choice and bottom size as the other collapsible views. It differs
     * from CollapsibleBannerAdView_MiraclePrayer_Main only in its name.
     */
    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_SubClass(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        // No connection means no reads and no ad on this screen.
        if (checkForInternet(context))
        {
            if (status == BannerAdStaus.MutipleBanner) {

                // Example: subscribed user, adsType "1". The subscription test fails here and
                // again in the else branch, so nothing is shown.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // Sent only after the nested check has seen a non-empty
                            // mutipleBannerId.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }

            else {
                // The single-banner side tests bannerAdid. The type-"1" match again leads to an
                // empty block.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // Same bottom banner request as the other views, keyed by bannerAdid.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status,
                                adsID = sharedHelper.getString(context,bannerAdid)?:"0"
                            )
                        }
                    }
                }

            }
        }

    }
    /**
     * This follows the shared pattern. Connectivity comes first, then status picks the stored ID,
     * then only adsType "2" with no subscription and a non-empty ID requests the bottom-size
     * banner.
     */
    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_HomeScreen_BookList(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            if (status == BannerAdStaus.MutipleBanner) {

                // When adsType is "2" this test is always false, so the decision moves to the else
                // branch below.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The elvis fallback to "0" only matters if the second read of
                            // mutipleBannerId is null.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }

            else {
                // Example: unsubscribed, adsType "3". This test fails, the else test also fails
                // because "3" is not "2", and nothing is composed.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // This passes the bottom banner size and needCallback false, like
                            // every FacebookBanner call outside banners and bannersReactangle.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status,
                                adsID = sharedHelper.getString(context,bannerAdid)?:"0"
                            )
                        }
                    }
                }

            }
        }

    }
    /**
     * This repeats the collapsible pattern: connectivity, then status picks mutipleBannerId or
     * bannerAdid, then only unsubscribed adsType "2" with a stored ID requests the bottom size.
     */
    @Composable
    fun CollapsibleBannerAdView_DailyVerse(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            if (status == BannerAdStaus.MutipleBanner) {

                // An empty mutipleBannerId makes this test false even for adsType "1". The else
                // branch then needs "2", so no ad is composed.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The request runs only in the adsType "2", unsubscribed, non-empty-ID
                            // case.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }

            else {
                // Single-banner gate on bannerAdid. A null adsType fails both this test and the
                // next one.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // Uses the caller's status and the stored bannerAdid at the bottom
                            // banner size.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status,
                                adsID = sharedHelper.getString(context,bannerAdid)?:"0")
                        }
                    }
                }

            }
        }

    }
    /**
     * This has the same structure and outcome table as the other collapsible views. The screen
     * name is the only difference.
     */
    @Composable
    fun CollapsibleBannerAdView_Calendar_nextscreen(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            if (status == BannerAdStaus.MutipleBanner) {

                // Example: unsubscribed, adsType "2", MutipleBanner. This test fails on type and
                // the else branch continues to the ID check.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The needCallback false value means this view asks for no load
                            // callback from FacebookBanner.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }

            else {
                // Used whenever status is not MutipleBanner, so bannerAdid governs both the gate
                // and the request.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // Requests the bottom-size banner with bannerAdid, or "0" if the
                            // second read is null.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,bannerAdid)?:"0")
                        }
                    }
                }

            }
        }

    }
    /**
     * This is the collapsible view for the library screen. Its gate and ID choice match the other
     * collapsible views exactly.
     */
    @Composable
    fun CollapsibleBannerAdView_My_Libarary(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            if (status == BannerAdStaus.MutipleBanner) {

                // An unsubscribed adsType "1" user with a stored mutipleBannerId stops in this
                // empty block.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // Reached only for adsType "2" with no subscription and a non-empty
                            // mutipleBannerId.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }
            else {
                // Same gate on the bannerAdid side, with no subscription required before either
                // adsType value is considered.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // Requests the bottom banner size and forwards the status.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,bannerAdid)?:"0")
                        }
                    }
                }

            }
        }

    }
    /**
     * This is the video player screen's view. It uses the same connectivity check, ID choice by
     * status and adsType "2" requirement as the other collapsible views.
     */
    @Composable
    fun CollapsibleBannerAdView_Video_Player_Screen(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {


            // The status test happens only after connectivity passes. Offline, neither ID is read.
            if (status == BannerAdStaus.MutipleBanner) {
                // Example: unsubscribed, adsType "1", and mutipleBannerId stored. This test
                // matches and the empty block composes nothing.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                }else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("2")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The request uses the multiple-banner ID and the bottom banner size.
                            FacebookAds.FacebookBanner(context=context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,mutipleBannerId)?:"0")
                        }
                    }

                }
            }
            else {
                // Single-banner side. Subscribed users fail this test and the next one alike.
                if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("1") && !sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                }else{
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))&& sharedHelper.getString(context,adsType).equals("2")){
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()
                        ){
                            // Requests with bannerAdid, falling back to "0" only on a null second
                            // read.
                            FacebookAds.FacebookBanner(
                                context = context, needCallback = false,
                                bannerSize = FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status = status, adsID = sharedHelper.getString(context,bannerAdid)?:"0")
                        }
                    }
                }

            }
        }

    }
    /**
     * Here adsType "2" is tested first. As in the views above, the ID follows status:
     * mutipleBannerId for MutipleBanner, bannerAdid otherwise. The size is fixed at "BANNER"
     * through banners rather than the bottom banner size.
     */
    @Composable
    fun NormalBannerAdView_ShareBottomSheet(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            // Only adsType "2" enters this branch, so the inner tests check just the subscription
            // flag and the ID, not the type again.
            if (sharedHelper.getString(context,adsType).equals("2")){
                if (status == BannerAdStaus.MutipleBanner) {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The !! depends on the second read of mutipleBannerId being non-null,
                            // like the read just tested. banners then fixes the size to "BANNER".
                            banners(mainActivity = mainActivity, status = status, adsid = sharedHelper.getString(context,mutipleBannerId)!!)
                        }
                    }
                }

                else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))) {
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){
                            // Example: adsType "2", unsubscribed, status other than MutipleBanner,
                            // and bannerAdid stored. This line sends bannerAdid to banners.
                            banners(mainActivity = mainActivity, status = status, adsid = sharedHelper.getString(context,bannerAdid)!!)
                        }                }

                }
            }
            else {

                // Any adsType other than "2", including null, arrives here. Every path in this
                // branch ends in an empty block, so no ad is composed for those types.
                if (status == BannerAdStaus.MutipleBanner) {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                        }
                    }
                }

                else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {

                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                        }

                    }
                }

            }

        }


    }
    /**
     * This has the same structure as NormalBannerAdView_ShareBottomSheet: type "2" first, then
     * status picks the ID, then banners at the "BANNER" size.
     */
    @Composable
    fun NormalBannerAdView_CustomShare(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            // A null adsType fails this equals check and falls to the else branch, which composes
            // nothing.
            if (sharedHelper.getString(context,adsType).equals("2")){
                if (status == BannerAdStaus.MutipleBanner) {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // The !! assumes the value just checked by isNullOrEmpty is read again
                            // as non-null.
                            banners(mainActivity = mainActivity, status = status, adsid = sharedHelper.getString(context,mutipleBannerId)!!)
                        }
                    }
                }

                else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))) {
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){
                            // The single-banner ID goes to banners, which adds needCallback false
                            // and the "BANNER" size.
                            banners(mainActivity = mainActivity, status = status, adsid = sharedHelper.getString(context,bannerAdid)!!)
                        }                    }

                }
            }
            else {

                // Type "1" and the other non-"2" types are only tested here. Both status paths end
                // in empty blocks.
                if (status == BannerAdStaus.MutipleBanner) {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                        }
                    }
                }

                else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {

                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                        }

                    }
                }

            }

        }


    }
    /**
     * Unlike the other views, this one never calls FacebookAds or either wrapper. Every path,
     * including unsubscribed adsType "1" with a stored ID, ends in an empty block, so nothing is
     * composed.
     */
    @Composable
    fun CloseApp_Popup_Ads_View(mainActivity: MainActivity, status: BannerAdStaus,AdsIsLoaded : MutableState<Boolean>) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            // Status still selects which ID the type-"1" test looks at: mutipleBannerId for
            // MutipleBanner and bannerAdid otherwise.
            if (status == BannerAdStaus.MutipleBanner) {
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {
                    if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                    }
                }

            }
            else {
                if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {

                    if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                    }

                }
            }
        }

    }
    /**
     * This has the same shape as the share views, but the ad goes through bannersReactangle. Type
     * "2" users therefore get a "MEDIUM_RECTANGLE" ad instead of "BANNER".
     */
    @Composable
    fun BannerAdView_popup(mainActivity: MainActivity, status: BannerAdStaus) {
        val context: Context = mainActivity
        if (checkForInternet(context))
        {
            if (sharedHelper.getString(context,adsType).equals("2")){
                if (status == BannerAdStaus.MutipleBanner) {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){
                            // Example: adsType "2", unsubscribed, MutipleBanner, and a stored
                            // mutipleBannerId. The rectangle request uses that ID.
                            bannersReactangle(mainActivity = mainActivity, status = status, adsid = sharedHelper.getString(context,mutipleBannerId)!!)
                        }
                    }
                }

                else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable))) {
                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){
                            bannersReactangle(mainActivity = mainActivity, status = status, adsid = sharedHelper.getString(context,bannerAdid)!!)
                        }                    }

                }
            }
            else {

                // For any adsType but "2", both status paths end in empty blocks and no rectangle
                // is requested.
                if (status == BannerAdStaus.MutipleBanner) {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {
                        if (!sharedHelper.getString(context,mutipleBannerId).isNullOrEmpty()){

                        }
                    }
                }

                else {
                    if (!(sharedHelper.getBoolean(context, subscriptionEnable)) && sharedHelper.getString(context,adsType).equals("1")) {

                        if (!sharedHelper.getString(context,bannerAdid).isNullOrEmpty()){

                        }

                    }
                }

            }

        }
    }
    /**
     * This fixes the size string to "BANNER" and sets needCallback false. Because the three named
     * arguments sit in their own positions, status and adsid follow positionally as the fourth and
     * fifth arguments of FacebookBanner.
     */
    @Composable
    fun banners(mainActivity: MainActivity, status:BannerAdStaus,adsid:String) {
        val context: Context = mainActivity
        FacebookAds.FacebookBanner(
            context = context, needCallback = false, bannerSize = "BANNER", status,adsid
        )
    }
    /**
     * This is the same as banners but with "MEDIUM_RECTANGLE". In this class only
     * BannerAdView_popup calls it, and it performs no checks of its own, so the caller's gate is
     * the only gate.
     */
    @Composable
    fun bannersReactangle(mainActivity: MainActivity, status:BannerAdStaus,adsid:String) {
        val context: Context = mainActivity
        FacebookAds.FacebookBanner(
            context = context, needCallback = false, bannerSize = "MEDIUM_RECTANGLE", status,adsid
        )
    }

}

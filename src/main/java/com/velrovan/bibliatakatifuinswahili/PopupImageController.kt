/*
 * Decides, in seven composables that share one flow, whether a popup slot shows a remote image,
 * the bundled popup_backupimage drawable, or nothing. Each call first runs workWithImageDownload
 * and then reads POPUP_IMAGE_APPID through utils.sharedHelper. Only when that value is set and
 * checkIfTheImageIsHere() returns true does it query the view model through
 * getNonLoadedANDLoadedImage(true) and (false). It then remembers a random entry and hands it to
 * Coil's SubcomposeAsyncImage, which shows the backup until the load succeeds and then passes the
 * entry's id to updateLoadedImage(true, id). adchanger.value can suppress drawing on several
 * branches, and the composables differ in modifiers, sizes, content scale and which branches
 * ignore adchanger.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.popupimageentity
import com.velrovan.bibliatakatifuinswahili.view.checkForInternet
import com.velrovan.bibliatakatifuinswahili.view.home.adchanger
import com.velrovan.bibliatakatifuinswahili.view.home.workWithImageDownload
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.popupimageEntity_viewmodel

/**
 * Draws into a slot sized by the caller: the caller's modifier goes on every image drawn here, and
 * the remote image adds 5 dp of side padding on top. When adchanger.value is true, nothing is
 * drawn unless POPUP_IMAGE_APPID is missing and checkForInternet returns false.
 */
@Composable
fun imagechangeforAlert(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel){
    // Runs before any check on every composition, so each recomposition of this composable invokes
    // it again.
    workWithImageDownload(mainActivity)

    val sharedHelper = utils.sharedHelper
    val context = mainActivity
    // A null or empty value skips the image lists entirely and goes to the outer else branch,
    // where checkForInternet and adchanger choose between the backup and nothing.
    val imageAppID = sharedHelper.getString(context, "POPUP_IMAGE_APPID")
    if(!imageAppID.isNullOrEmpty()){

        // When the view model reports no stored image, no list is queried and only the backup can
        // appear.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){

            // With adchanger.value true this branch emits nothing, so the slot stays empty.
            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }

        }else{

            // The true argument asks for entries already passed to updateLoadedImage; the false
            // argument, used below, asks for the rest.
            var loadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            if(loadedImage.isNullOrEmpty()){

                // The id -1 placeholder guarantees at least one element, because Kotlin's random()
                // throws NoSuchElementException on an empty list.
                loadedImage = listOf(popupimageentity(-1,"","","","",false))
            }

            // Example: entries 4, 7 and 9 are all marked, so this query comes back empty. The
            // fallback below then refills the list with 4, 7 and 9, and an online pick restarts
            // over images already shown.
            var unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            if(unloadedImage.isNullOrEmpty()){

                unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)

                if(unloadedImage.isNullOrEmpty()){
                    // Reached only when both queries come back null or empty; both online and
                    // offline picks are then the id -1 placeholder.
                    unloadedImage = listOf(popupimageentity(-1,"","","","",false))
                }
            }

            // Online, the pick comes from images not yet marked. Offline, it is limited to images
            // that have already displayed once. The pick is remembered, so a recomposition keeps
            // the same image.
            val nextImage = remember { if (checkForInternet(context)) {
                // remember has no keys, so a later change in connectivity never triggers a new
                // pick. Both lists are still queried on every recomposition, but only the lists
                // from the first composition feed the choice.
                unloadedImage.random()
            } else {
                // Offline picks come only from marked entries, or from the id -1 placeholder when
                // none is marked.
                loadedImage.shuffled().random()
            } }

            // When this is true, the picked entry is neither loaded nor passed to
            // updateLoadedImage, and the slot is left empty.
            if(!adchanger.value){


                // Coil loads nextImage.image. The trailing lambda reads painter.state on each
                // state change, and the branch taken decides what fills the padded area.
                SubcomposeAsyncImage(
                    model = nextImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                ) {

                    // The empty start, loading and failure show the bundled backup, so a slow or
                    // broken image URL still leaves a picture in place.
                    when (painter.state) {
                        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                            // Drawn inside SubcomposeAsyncImage's padded area, with the caller's
                            // modifier applied a second time to this inner image.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier
                            )
                        }
                        else -> {

                            // Any state other than the three above lands here. The -1 guard keeps
                            // the placeholder out of updateLoadedImage. The call runs whenever
                            // this branch composes, so the same id can be passed more than once.
                            if(nextImage.id != -1){
                                popupImageViewmodelObj.updateLoadedImage(true,nextImage.id)
                            }

                            // Draws the loaded painter using the outer ContentScale.Fit.
                            SubcomposeAsyncImageContent()
                        }
                    }
                }

            }

        } //end of else

    }else{

        // Without POPUP_IMAGE_APPID and with checkForInternet false, the backup is drawn whatever
        // adchanger.value holds.
        if (!checkForInternet(context)) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )

        } else {

            // Online without POPUP_IMAGE_APPID, a true adchanger.value leaves the slot empty.
            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    }

}


/**
 * Follows the same flow as imagechangeforAlert. The only difference is that the loading and error
 * backup chains height(300.dp).width(300.dp) after the caller's modifier, so any size already set
 * in that modifier bounds the 300 dp square.
 */
@Composable
fun imagechangeforAlertJesus(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel){
    // Invoked again on each recomposition, before the POPUP_IMAGE_APPID read.
    workWithImageDownload(mainActivity)

    val sharedHelper = utils.sharedHelper
    val context = mainActivity
    val imageAppID = sharedHelper.getString(context, "POPUP_IMAGE_APPID")
    if(!imageAppID.isNullOrEmpty()){

        // A false result means only the backup can show, and only while adchanger.value is false.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){

            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier

                )
            }

        }else{

            // Marked entries, padded with the -1 placeholder when empty, so the offline draw below
            // never runs on an empty list.
            var loadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            if(loadedImage.isNullOrEmpty()){

                loadedImage = listOf(popupimageentity(-1,"","","","",false))
            }

            var unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            if(unloadedImage.isNullOrEmpty()){

                // When no unmarked entry is left, online picks fall back to the marked ones.
                unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)

                if(unloadedImage.isNullOrEmpty()){
                    unloadedImage = listOf(popupimageentity(-1,"","","","",false))
                }
            }

            // Chosen once per entry into composition; connectivity is checked only inside this
            // first evaluation.
            val nextImage = remember { if (checkForInternet(context)) {
                unloadedImage.random()
            } else {
                loadedImage.shuffled().random()
            } }

            if(!adchanger.value){


                // Nothing is loaded or marked when adchanger.value is true.
                SubcomposeAsyncImage(
                    model = nextImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                ) {

                    when (painter.state) {
                        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                            // Loading, empty and error states all show this 300 dp square backup
                            // inside the padded area.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier.height(300.dp).width(300.dp),

                                )
                        }
                        else -> {

                            // Skips the placeholder, so updateLoadedImage only ever receives ids
                            // taken from the view model's lists.
                            if(nextImage.id != -1){
                                popupImageViewmodelObj.updateLoadedImage(true,nextImage.id)
                            }

                            SubcomposeAsyncImageContent()
                        }
                    }
                }

            }

        } //end of else

    }else{

        // The offline path ignores adchanger and always draws the backup.
        if (!checkForInternet(context)) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )

        } else {

            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    }

}


/**
 * Note the parameter order: popupImageViewmodelObj comes before mainActivity, unlike the two
 * composables above, so positional callers must follow it. The flow is otherwise the same as
 * imagechangeforAlertJesus, with the 300 dp backup given ContentScale.Fit explicitly.
 */
@Composable
fun imagechangeforAlertBookmark(modifier: Modifier,popupImageViewmodelObj : popupimageEntity_viewmodel,mainActivity: MainActivity){
    workWithImageDownload(mainActivity)

    val sharedHelper = utils.sharedHelper
    val context = mainActivity
    val imageAppID = sharedHelper.getString(context, "POPUP_IMAGE_APPID")
    if(!imageAppID.isNullOrEmpty()){

        // When no image is stored, drawing depends only on adchanger.value.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){

            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }

        }else{

            // These lists are rebuilt on every recomposition, but the remembered pick below uses
            // only the lists from the first composition.
            var loadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            if(loadedImage.isNullOrEmpty()){

                loadedImage = listOf(popupimageentity(-1,"","","","",false))
            }

            var unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            if(unloadedImage.isNullOrEmpty()){

                // The second query with true reuses marked entries, so online display keeps
                // cycling once every entry has been shown.
                unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)

                if(unloadedImage.isNullOrEmpty()){
                    unloadedImage = listOf(popupimageentity(-1,"","","","",false))
                }
            }

            // The pick survives recomposition but not leaving and re-entering composition, which
            // draws again.
            val nextImage = remember { if (checkForInternet(context)) {
                unloadedImage.random()
            } else {
                loadedImage.shuffled().random()
            } }

            if(!adchanger.value){


                SubcomposeAsyncImage(
                    model = nextImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                ) {

                    when (painter.state) {
                        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                            // The caller's modifier comes before the fixed 300 dp size, so a size
                            // the caller already set bounds this square.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                        else -> {

                            // id -1 marks the placeholder; any other id came from the view model
                            // and is reported as displayed.
                            if(nextImage.id != -1){
                                popupImageViewmodelObj.updateLoadedImage(true,nextImage.id)
                            }

                            SubcomposeAsyncImageContent()
                        }
                    }
                }

            }

        } //end of else

    }else{

        // When POPUP_IMAGE_APPID is missing, the offline check alone decides whether adchanger is
        // consulted.
        if (!checkForInternet(context)) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )

        } else {

            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    }

}

/**
 * The same flow as imagechangeforAlertJesus, including the 300 dp backup during loading. Its
 * backup passes no contentScale and so takes Image's default, ContentScale.Fit.
 */
@Composable
fun imagechangeforAlertDailyverse(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel){

    // Runs before the POPUP_IMAGE_APPID read, on every composition.
    workWithImageDownload(mainActivity)

    val sharedHelper = utils.sharedHelper
    val context = mainActivity
    val imageAppID = sharedHelper.getString(context, "POPUP_IMAGE_APPID")
    if(!imageAppID.isNullOrEmpty()){

        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){

            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }

        }else{

            // The marked list drives offline picks, so offline this popup can only repeat images
            // already shown.
            var loadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            if(loadedImage.isNullOrEmpty()){

                loadedImage = listOf(popupimageentity(-1,"","","","",false))
            }

            var unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            if(unloadedImage.isNullOrEmpty()){

                unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)

                if(unloadedImage.isNullOrEmpty()){
                    unloadedImage = listOf(popupimageentity(-1,"","","","",false))
                }
            }

            // No remember key is given, so connectivity gained after the first composition does
            // not switch to the unmarked list.
            val nextImage = remember { if (checkForInternet(context)) {
                unloadedImage.random()
            } else {
                loadedImage.shuffled().random()
            } }

            if(!adchanger.value){


                SubcomposeAsyncImage(
                    model = nextImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                ) {

                    when (painter.state) {
                        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                            // Covers the empty, loading and error states with the 300 dp backup.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier.height(300.dp).width(300.dp)
                            )
                        }
                        else -> {

                            // Placeholder picks never reach updateLoadedImage.
                            if(nextImage.id != -1){
                                popupImageViewmodelObj.updateLoadedImage(true,nextImage.id)
                            }

                            SubcomposeAsyncImageContent()
                        }
                    }
                }

            }

        } //end of else

    }else{

        if (!checkForInternet(context)) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )

        } else {

            // Online without POPUP_IMAGE_APPID, a true adchanger.value suppresses the backup.
            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    }

}

/**
 * Takes no modifier, so every image here starts from a plain Modifier. It fetches its own view
 * model, and when no image is stored it draws the backup with ContentScale.FillBounds without
 * checking adchanger.
 */
@Composable
fun menuScreenHomePopupVerse(mainActivity: MainActivity){
    val context = mainActivity
    // Runs on every composition. ViewModelProvider.get returns the instance already stored for
    // this activity, so the view model is not recreated on recomposition.
    val popupImageViewmodelObj = ViewModelProvider(context).get(popupimageEntity_viewmodel::class.java)

    workWithImageDownload(mainActivity)

    val sharedHelper = utils.sharedHelper

    val imageAppID = sharedHelper.getString(context, "POPUP_IMAGE_APPID")
    if(!imageAppID.isNullOrEmpty()){

        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){

            // Unlike the four composables above, this branch draws even when adchanger.value is
            // true, and FillBounds stretches the drawable to its bounds without keeping its aspect
            // ratio.
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.FillBounds
            )

        }else{

            // Null or empty results are padded with the id -1 placeholder, as in the composables
            // above.
            var loadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            if(loadedImage.isNullOrEmpty()){

                loadedImage = listOf(popupimageentity(-1,"","","","",false))
            }

            var unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            if(unloadedImage.isNullOrEmpty()){

                unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)

                if(unloadedImage.isNullOrEmpty()){
                    unloadedImage = listOf(popupimageentity(-1,"","","","",false))
                }
            }

            // A single remembered draw; later recompositions keep this entry until the composable
            // leaves composition.
            val nextImage = remember { if (checkForInternet(context)) {
                unloadedImage.random()
            } else {
                loadedImage.shuffled().random()
            } }

            if(!adchanger.value){


                // With a fresh Modifier, the only layout constraint added here is the 5 dp padding
                // on each side.
                SubcomposeAsyncImage(
                    model = nextImage.image,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                ) {

                    when (painter.state) {
                        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                            // The 300 dp square backup is fitted with ContentScale.Fit while the
                            // remote image is empty, loading or failed.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = Modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                        else -> {

                            // Skips the -1 placeholder before reporting the id.
                            if(nextImage.id != -1){
                                popupImageViewmodelObj.updateLoadedImage(true,nextImage.id)
                            }

                            SubcomposeAsyncImageContent()
                        }
                    }
                }

            }

        } //end of else

    }else{

        // The offline backup is drawn whatever adchanger.value holds.
        if (!checkForInternet(context)) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier
            )

        } else {

            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = Modifier
                )
            }
        }
    }

}


/**
 * Takes no modifier. The remote image fills a fixed 360 dp square, and when no image is stored the
 * backup is drawn with ContentScale.Fit regardless of adchanger.value.
 */
@Composable
fun readingplanOneDayCompleted(mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel){

    workWithImageDownload(mainActivity)

    val sharedHelper = utils.sharedHelper
    val context = mainActivity
    val imageAppID = sharedHelper.getString(context, "POPUP_IMAGE_APPID")
    if(!imageAppID.isNullOrEmpty()){

        // A false result draws the backup here even when adchanger.value is true.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.Fit
            )

        }else{

            // Marked entries, padded with the -1 placeholder, feed the offline draw.
            var loadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            if(loadedImage.isNullOrEmpty()){

                loadedImage = listOf(popupimageentity(-1,"","","","",false))
            }

            var unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            // An empty unmarked list falls back to the marked list, then to the placeholder.
            if(unloadedImage.isNullOrEmpty()){

                unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)

                if(unloadedImage.isNullOrEmpty()){
                    unloadedImage = listOf(popupimageentity(-1,"","","","",false))
                }
            }

            // The remembered entry stays fixed for as long as this composable stays in
            // composition.
            val nextImage = remember { if (checkForInternet(context)) {
                unloadedImage.random()
            } else {
                loadedImage.shuffled().random()
            } }

            if(!adchanger.value){


                // Worked size: height and width come first at 360 dp, and the padding then takes 5
                // dp from each side inside that box. The image area is therefore 350 dp wide by
                // 360 dp tall, and FillBounds stretches the loaded image to exactly that area
                // without keeping its aspect ratio.
                SubcomposeAsyncImage(
                    model = nextImage.image,
                    contentDescription = "",
                    modifier = Modifier.height(360.dp).width(360.dp).padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.FillBounds,
                ) {

                    when (painter.state) {
                        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                            // The 300 dp backup sits inside the 350 by 360 dp area and keeps its
                            // aspect ratio through Fit.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = Modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                        else -> {

                            // Only ids other than the -1 placeholder are reported.
                            if(nextImage.id != -1){
                                popupImageViewmodelObj.updateLoadedImage(true,nextImage.id)
                            }

                            SubcomposeAsyncImageContent()
                        }
                    }
                }

            }

        } //end of else

    }else{

        // With POPUP_IMAGE_APPID missing and checkForInternet false, the backup always appears.
        if (!checkForInternet(context)) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier
            )

        } else {

            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = Modifier
                )
            }
        }
    }

}

/**
 * Takes mainActivity first and then the caller's modifier. When no image is stored, the backup is
 * drawn with ContentScale.Fit even if adchanger.value is true; the remaining branches match
 * imagechangeforAlertBookmark.
 */
@Composable
fun dailyversePopupImage(mainActivity: MainActivity,modifier: Modifier, popupImageViewmodelObj : popupimageEntity_viewmodel){

    workWithImageDownload(mainActivity)

    val sharedHelper = utils.sharedHelper
    val context = mainActivity
    val imageAppID = sharedHelper.getString(context, "POPUP_IMAGE_APPID")
    if(!imageAppID.isNullOrEmpty()){

        // This branch is not gated by adchanger.value, so the popup always shows something when no
        // image is stored.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Fit
            )

        }else{

            var loadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            if(loadedImage.isNullOrEmpty()){

                loadedImage = listOf(popupimageentity(-1,"","","","",false))
            }

            // A null or empty unmarked list is first refilled from the marked query before the
            // placeholder is used.
            var unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            if(unloadedImage.isNullOrEmpty()){

                unloadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)

                if(unloadedImage.isNullOrEmpty()){
                    unloadedImage = listOf(popupimageentity(-1,"","","","",false))
                }
            }

            // The draw happens once; later recompositions reuse this entry.
            val nextImage = remember { if (checkForInternet(context)) {
                unloadedImage.random()
            } else {
                loadedImage.shuffled().random()
            } }

            if(!adchanger.value){


                SubcomposeAsyncImage(
                    model = nextImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                ) {

                    when (painter.state) {
                        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                            // The caller's modifier precedes the 300 dp size, so an earlier size
                            // in that modifier bounds the backup.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                        else -> {

                            // The placeholder id never reaches updateLoadedImage.
                            if(nextImage.id != -1){
                                popupImageViewmodelObj.updateLoadedImage(true,nextImage.id)
                            }

                            SubcomposeAsyncImageContent()
                        }
                    }
                }

            }

        } //end of else

    }else{

        if (!checkForInternet(context)) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )

        } else {

            // Online without POPUP_IMAGE_APPID, the backup appears only while adchanger.value is
            // false.
            if(!adchanger.value){
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    }

}

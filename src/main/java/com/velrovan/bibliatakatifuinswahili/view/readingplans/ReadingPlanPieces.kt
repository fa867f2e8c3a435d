/*
 * Defines small composable pieces for reading-plan screens: top-bar arrow and search icons,
 * reminder on and off images, a trailing list spacer, an asynchronously loaded plan image and a
 * close icon. Each is a top-level val lambda, so it is built once and handed to callers as a
 * value.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * The size comes from utils.iconfortopbar in dp, so changing that value resizes this arrow and the
 * one in CompletedPlansBackArrow.
 */
internal val ReadingPlanBackArrow: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = null,
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White
    )
}

/**
 * This matches CompletedPlansSearchIcon: it is white and unsized, so it draws at the Icon default
 * of 24 dp.
 */
internal val ReadingPlanSearchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        tint = Color.White,

        )
}

/**
 * This is drawn with Image rather than Icon, so the drawable keeps its own colours instead of
 * being tinted white.
 */
internal val ReadingPlanReminderOnIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.active), contentDescription = null
    )
}

/**
 * This uses the same untinted Image approach as the on icon, with the disabled-notification
 * drawable.
 */
internal val ReadingPlanReminderOffIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_notification_disable),
        contentDescription = null
    )
}


/**
 * The LazyItemScope receiver lets this serve as an item body in a lazy list. Padding of 100 dp on
 * every side of an empty Spacer makes it 200 dp by 200 dp, which leaves room below the last item.
 */
internal val ReadingPlanListEndSpace: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(100.dp))
}

/**
 * The result of getPlanImage() is Coil's data model. The placeholder drawable shows while loading
 * and also stays as the error image if the request fails. FillBounds stretches the result to its
 * bounds without keeping the aspect ratio.
 */
internal val ReadingPlanDescImage: @Composable () -> Unit = {
    val planImage = getPlanImage()

    val context = LocalContext.current
    val painter = rememberAsyncImagePainter(model = ImageRequest.Builder(context)
        .data(planImage)
        .placeholder(R.drawable.placeholder_reading_plan)
        .error(R.drawable.placeholder_reading_plan)
        .build()
    )

    Image(
        painter = painter,
        contentDescription = null,
        contentScale = ContentScale.FillBounds

    )

}


/**
 * Icon with a drawable painter applies the tint, so the cancel drawable is recoloured white.
 */
internal val ReadingPlanDayDoneCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.cancel),
        contentDescription = null,
        tint = Color.White,

        )
}

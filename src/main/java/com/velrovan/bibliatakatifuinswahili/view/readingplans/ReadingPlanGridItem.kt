/*
 * Draws one reading plan card for the grid. The card is padded by device type, filled according to
 * the dark-mode preference, and holds ReadingPlanCardContent. A click repeats what
 * OpenReadingPlanDesc does: it stores the plan's fields in shared variables and then navigates to
 * the description route.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.utils

class ReadingPlanGridItem(
    private val mainActivity: MainActivity,
    private val planList: List<readingPlan_planDetails>,
    private val navController: NavHostController,
    private val itemSize: Float
) {

    @Composable
    operator fun invoke(boxScope: BoxScope, index: Int) {

        // Tablets get 10dp of bottom and side padding and other devices get 5dp. The top stays at
        // 0, so two stacked phone cards end up 5dp apart.
        val paddingBottom = if (utils.isTabDevice(context = mainActivity)) 10.dp else 5.dp
        val paddingHorizontal = if (utils.isTabDevice(context = mainActivity)) 10.dp else 5.dp
        val paddingTop = 0.dp
        // Padding comes before clickable, so the padded gap around the card does not respond to
        // taps. The click handler sets the same shared fields as OpenReadingPlanDesc and navigates
        // last, so the two must be changed together.
        val modifier = Modifier
            .padding(
                start = paddingHorizontal,
                top = paddingTop,
                end = paddingHorizontal,
                bottom = paddingBottom
            )
            .clickable(onClick = {
                apiOneTimeRun = 0

                planImage = planList[index].planImage
                planDesc = planList[index].planDescription
                planName = planList[index].planName
                plandayCount = planList[index].planDaysCount
                planSiteLink = planList[index].planPublisherSiteLink
                planPublisherDetails = planList[index].planPublisherDetails
                planPublisherName = planList[index].planPublisherName
                planId = planList[index].planId
                planReadings = planList[index].planReadings
                readingPlansIndex = index
                categoryId = planList[index].categoryId
                category_name = planList[index].categoryTitle
                navController.navigate(route = Screen.readingplansdesc.route)
            })

        // The dark preference is read on every composition. When it is true the card is black, and
        // otherwise white.
        val backgroundColor =
            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                Color(android.graphics.Color.parseColor("#000000"))
            } else {
                Color.White
            }

        Card(
            modifier = modifier,
            shape = RoundedCornerShape(10.dp),
            backgroundColor = backgroundColor,
            elevation = 10.dp
        ) {
            // The content gets the same list, index and itemSize, so it shows the plan that a
            // click would open.
            ReadingPlanCardContent(
                mainActivity = mainActivity,
                itemSize = itemSize,
                planList = planList,
                index = index
            )
        }

    }

}

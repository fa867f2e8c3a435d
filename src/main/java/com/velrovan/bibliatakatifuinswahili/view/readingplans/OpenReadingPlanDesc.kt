/*
 * A click callback that copies one plan's fields into shared variables and then opens the plan
 * description route. That route carries no arguments, so the chosen plan reaches the next screen
 * only through these shared values.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.navigation.Screen

class OpenReadingPlanDesc(
    private val planList: List<readingPlan_planDetails>,
    private val index: Int,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // apiOneTimeRun is set back to 0 on each selection, before any navigation.
        apiOneTimeRun = 0

        // index must lie inside planList, or every read here throws IndexOutOfBoundsException when
        // clicked.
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
        // Navigation comes last, so each shared field already holds the chosen plan.
        navController.navigate(route = Screen.readingplansdesc.route)
    }
}

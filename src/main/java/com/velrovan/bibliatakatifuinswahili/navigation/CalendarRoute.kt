/*
 * Composable entry for the calendar destination, invoked with the transition scope and the
 * back-stack entry. It reads no route arguments and passes the activity and controller it was
 * built with to sample_calendar.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.sample_calendar
import com.velrovan.bibliatakatifuinswahili.view.setCalenderAppinfocall
import com.velrovan.bibliatakatifuinswahili.view.utils

class CalendarRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        utils.setReadingplanScreenHandler(Screen.CalendarScreen.route)
        utils.setScreenBackCondition("CalendarScreen")
        // This runs on each composition, ahead of sample_calendar, so the flag is already set to
        // false when the calendar content is built.
        setCalenderAppinfocall(false)
        sample_calendar(
            mainActivity = mainActivity,
            navController = navController
        )
    }
}

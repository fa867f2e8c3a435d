package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

/** True while the screen on top is alive, so it can still navigate. */
fun NavHostController.isNotDestroyed(): Boolean =
    currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.DESTROYED

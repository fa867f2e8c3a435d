package com.velrovan.bibliatakatifuinswahili

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Set to ask the user for the notification permission; MainActivity asks and clears it. */
val permisstionask: MutableState<Boolean> = mutableStateOf(false)

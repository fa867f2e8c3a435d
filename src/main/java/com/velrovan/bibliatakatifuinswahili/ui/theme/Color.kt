package com.velrovan.bibliatakatifuinswahili.ui.theme

import androidx.compose.ui.graphics.Color

/** The dim backdrop behind sheets and popups. */
val shadow = Color(0x99000000)

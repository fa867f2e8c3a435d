package com.velrovan.bibliatakatifuinswahili.view.image

/** The route of the screen the image screens were opened from. */
var previousScreen = ""

fun setFindPrevious_Screen(route: String) {
    previousScreen = route
}

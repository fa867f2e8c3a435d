package com.velrovan.bibliatakatifuinswahili.view.Popularverse

/** Set by the menus so the popular-verse categories load afresh when opened. */
var refresh_for_popular_verse = false

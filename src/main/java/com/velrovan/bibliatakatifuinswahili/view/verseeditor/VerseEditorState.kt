package com.velrovan.bibliatakatifuinswahili.view.verseeditor

/** The verse image editor's backgrounds, once loaded; kept for the next verse. */
val verseeditorvalue: MutableList<String> = mutableListOf()

/** 1 when the editor has its backgrounds already and needs no server call. */
var apicallonetime = 0

package com.velrovan.bibliatakatifuinswahili.model

/**
 * A list the server keeps for this app, newest first: its notification history or its app
 * activity.
 */
data class appnotice(val result: String, val data: List<appnoticeData>)

data class appnoticeData(val title: String, val message: String, val date: String)

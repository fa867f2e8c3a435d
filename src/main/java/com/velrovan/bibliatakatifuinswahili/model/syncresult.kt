package com.velrovan.bibliatakatifuinswahili.model

/**
 * The server's answer to storing or removing a synced bookmark, note or highlight: result "1"
 * when it did.
 */
data class syncresult(val result: String)

package com.velrovan.bibliatakatifuinswahili.model

/**
 * The server's answer to deleting an account: result "1" when it removed the user's data.
 */
data class deleteaccount(val result: String)

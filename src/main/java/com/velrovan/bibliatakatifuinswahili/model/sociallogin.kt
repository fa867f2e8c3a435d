package com.velrovan.bibliatakatifuinswahili.model

/**
 * The server's answer to a sign-in: the user it knows under that account, made on the first
 * sign-in.
 */
data class sociallogin(val result: String, val data: List<socialloginData>)

data class socialloginData(val user_id: String, val name: String, val email: String, val login_type: String)

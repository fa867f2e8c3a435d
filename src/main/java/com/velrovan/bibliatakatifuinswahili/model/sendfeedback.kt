package com.velrovan.bibliatakatifuinswahili.model

/**
 * The server's answer to a feedback message: result "1" when it recorded it.
 */
data class sendfeedback(val result: String)

/*
 * A content-type function that returns null for every item.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

object NoContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

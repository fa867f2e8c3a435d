/*
 * Passes the quote at index, formatted as its text, a line break, then a dash before the author,
 * to utils.CopyText. It then sets the copied alert and raises the shared toast flag.
 */
package com.velrovan.bibliatakatifuinswahili.view.TextQuotes

import androidx.compose.runtime.MutableState

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.home.adchanger
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class CopyQuoteClick(
    private val index: Int,
    private val context: MainActivity,
    private val toastchecker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        utils.CopyText(
            context,
            if (textresponseedit == null) {
                ""
            } else {
                "${textresponseedit!!.data[index].quotes_name} \n -${textresponseedit!!.data[index].author}  "
            },
        )
        utils.setALERTCONTENT(
            utils.activity!!.resources.getString(R.string.label_Text_copied),
        )
        toastchecker.value = true
        adchanger.value = false
    }
}

/*
 * Lists seven reading screen data states, including the catch-all OTHERS and the CLOSE value.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

enum class ReadingScreenDataState {
    OTHERS,BOOKLIST,CHAPTERWISETITLE,VERSELIST,SUBSCRIPTIONAPICALL,READINGSCREENDATEUPDATE,CLOSE
}

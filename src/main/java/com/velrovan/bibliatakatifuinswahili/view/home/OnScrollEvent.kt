/*
 * Lists three scroll event kinds, one for each testament and one for chapter count.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

enum class OnScrollEvent {
    OldTestament,NewTestament,ChapterCount
}

/*
 * A two-valued event that says whether a pop-up should close or open.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

enum class PopUpOpenCloseEvent {
    CLOSE,OPEN
}

/*
 * Touch state with three values: idle, pressed and released.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

enum class TOUCHSTATE {
    IDLE,PRESSED,RELEASED
}

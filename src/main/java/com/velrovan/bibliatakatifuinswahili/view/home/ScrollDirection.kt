/*
 * Scroll direction that is visible only inside this module; None means no movement.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

internal enum class ScrollDirection {
    Up, Down, None
}

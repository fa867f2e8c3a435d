/*
 * Composable that emits no UI, so calling it draws nothing.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.Composable

@Composable
internal fun CalendarEmptyContent () {
}

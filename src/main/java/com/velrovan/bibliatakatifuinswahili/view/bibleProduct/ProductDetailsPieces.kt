/*
 * Supplies the same three pieces as FavouriteDetailPieces: previous and next white arrows and a
 * bold white "Buy Now" label. Each is built once when the object initializes and is then shared by
 * every caller.
 */
package com.velrovan.bibliatakatifuinswahili.view.bibleProduct

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.utils

/** INTERNAL compile-time stable singleton composables for this file. */
object ProductDetailsPieces {
	/**
	 * Wrapped once by composableLambdaInstance with tracking off, under a key that differs from
	 * every other key in these two objects. The cast gives back the declared type.
	 */
	internal val previousArrow: @Composable() () -> Unit = composableLambdaInstance(-1799357541, false, @Composable {
		Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "", tint = Color.White)
	}) as @Composable() () -> Unit

	/**
	 * A plain anonymous composable with a RowScope receiver, so it fits row-shaped slots like a
	 * material Button's content. Unlike the arrows, it is not wrapped by composableLambdaInstance.
	 */
	internal val buyNowLabel: @Composable() RowScope.() -> Unit = @Composable fun RowScope.() {
		Text("Buy Now", color = Color.White, fontSize = getNonScaledSp(utils.size12to17), fontWeight = FontWeight.Bold)
	}

	/**
	 * The right arrow pairs with previousArrow. The white tint is fixed, whatever the theme.
	 */
	internal val nextArrow: @Composable() () -> Unit = composableLambdaInstance(-1967047213, false, @Composable {
		Icon(Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.White)
	}) as @Composable() () -> Unit
}

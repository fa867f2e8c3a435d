/*
 * Holds prebuilt composable pieces for a detail screen: white left and right arrow icons and a
 * bold white "Buy Now" label. Each is created once with the object, so every caller reuses the
 * same instance as a slot.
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
object FavouriteDetailPieces {
	/**
	 * composableLambdaInstance wraps the block once under a fixed key with tracking off, and the
	 * cast restores the declared function type.
	 */
	internal val previousArrow: @Composable() () -> Unit = composableLambdaInstance(-1711792897, false, @Composable {
		Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "", tint = Color.White)
	}) as @Composable() () -> Unit

	/**
	 * The RowScope receiver lets this label fill a slot that lays out a row, such as a material
	 * Button's content.
	 */
	internal val buyNowLabel: @Composable() RowScope.() -> Unit = @Composable fun RowScope.() {
		Text("Buy Now", color = Color.White, fontSize = getNonScaledSp(utils.size12to17), fontWeight = FontWeight.Bold)
	}

	/**
	 * The right arrow pairs with previousArrow. The fixed white tint ignores the theme.
	 */
	internal val nextArrow: @Composable() () -> Unit = composableLambdaInstance(347189559, false, @Composable {
		Icon(Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.White)
	}) as @Composable() () -> Unit
}

/*
 * Holds a theme's home-screen icons and empty slot contents as ready-made composable values that
 * callers can pass into slot parameters. The first four are built once, when the object
 * initialises: each wraps a lambda held in ThemeSeventHomeScreenIcons with
 * composableLambdaInstance and casts it to the raw Composer-and-Int function form. The other icons
 * are plain composable lambdas that draw a 30 dp drawable with a fixed tint.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.R

@Suppress("unused", "UNCHECKED_CAST")
object ThemeSeventHomeScreenPieces {
  internal val menuIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(1874758987, false, ThemeSeventHomeScreenIcons.menuIcon) as Function2<Composer, Int, Unit>

  internal val imageIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(-187822128, false, ThemeSeventHomeScreenIcons.imageIcon) as Function2<Composer, Int, Unit>

  internal val settingIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(390770489, false, ThemeSeventHomeScreenIcons.settingIcon) as Function2<Composer, Int, Unit>

  internal val homeIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(1668023036, false, ThemeSeventHomeScreenIcons.homeIcon) as Function2<Composer, Int, Unit>

  internal val readIcon: @Composable () -> Unit = @Composable
      {
        Icon(
            painter = painterResource(R.drawable.read),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color(android.graphics.Color.parseColor("#233E86")),
        )
      }


  internal val searchIcon: @Composable () -> Unit = @Composable
      {
        Icon(
            painter = painterResource(R.drawable.search),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color.White,
        )
      }


  internal val playIcon: @Composable () -> Unit = @Composable
      {
        Icon(
            painter = painterResource(R.drawable.play),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color.White,
        )
      }


  /**
   * emptyContent and secondEmptyContent emit nothing, so any slot given them stays empty.
   */
  internal val emptyContent: @Composable () -> Unit = @Composable
      {
      }


  internal val secondEmptyContent: @Composable () -> Unit = @Composable
      {
      }

}

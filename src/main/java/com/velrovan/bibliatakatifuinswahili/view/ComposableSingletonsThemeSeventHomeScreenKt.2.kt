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

/**
 * The casts below narrow the value returned by composableLambdaInstance to Function2 without a
 * runtime check, which is why UNCHECKED_CAST is suppressed.
 */
@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$ThemeSeventHomeScreenKt` {
  /**
   * Each key must be distinct from the others so the runtime can tell these lambdas apart across
   * recompositions; false marks the lambda as untracked.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1874758987, false, ComposableSingletonsThemeSeventHomeScreenKt.lambda_1) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-187822128, false, ComposableSingletonsThemeSeventHomeScreenKt.lambda_2) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(390770489, false, ComposableSingletonsThemeSeventHomeScreenKt.lambda_3) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1668023036, false, ComposableSingletonsThemeSeventHomeScreenKt.lambda_4) as Function2<Composer, Int, Unit>

  /**
   * parseColor runs on every composition and throws IllegalArgumentException on a malformed
   * string; only this icon uses it, the other two are White.
   */
  internal val lambda_5: @Composable () -> Unit = @Composable
      {
        Icon(
            painter = painterResource(R.drawable.read),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color(android.graphics.Color.parseColor("#233E86")),
        )
      }


  internal val lambda_6: @Composable () -> Unit = @Composable
      {
        Icon(
            painter = painterResource(R.drawable.search),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color.White,
        )
      }


  internal val lambda_7: @Composable () -> Unit = @Composable
      {
        Icon(
            painter = painterResource(R.drawable.play),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color.White,
        )
      }


  /**
   * lambda_8 and lambda_9 emit nothing, so any slot given them stays empty.
   */
  internal val lambda_8: @Composable () -> Unit = @Composable
      {
      }


  internal val lambda_9: @Composable () -> Unit = @Composable
      {
      }

}

package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the reading plans home screen.
object `ComposableSingletons$ReadingplanshomeKt` {

    /**
     * Each instance is created once and reused, so its integer key must stay unique and unchanged;
     * false marks it untracked, so it is not re-read on recomposition.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1008905863,
        false,
        `ComposableSingletons$ReadingplanshomeKt$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -659058434,
        false,
        `ComposableSingletons$ReadingplanshomeKt$2`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * This one takes a LazyItemScope receiver, so it only fits item content in a lazy list.
     */
    internal var lambda_3: ComposableLambda = composableLambdaInstance(
        1421778470,
        false,
        `ComposableSingletons$ReadingplanshomeKt$3`.INSTANCE
    )
}

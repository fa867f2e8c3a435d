package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsDescriptionPage {
    /**
     * Each lambda is built once here and reused. The false flag means it is not tracked, and the
     * cast needs the unchecked suppression.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1530827673, false, @Composable { DescriptionPageLambda1() }) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1226723136, false, @Composable { DescriptionPageLambda2() }) as Function2<Composer, Int, Unit>
}

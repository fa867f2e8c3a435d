package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object DescriptionPageBackIcons {
    /**
     * Each lambda is built once here and reused. The false flag means it is not tracked, and the
     * cast needs the unchecked suppression.
     */
    internal val churchBackIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1530827673, false, @Composable { ChurchBackIcon() }) as Function2<Composer, Int, Unit>
    internal val loadingBackIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1226723136, false, @Composable { FavouriteChurchBackIcon() }) as Function2<Composer, Int, Unit>
}

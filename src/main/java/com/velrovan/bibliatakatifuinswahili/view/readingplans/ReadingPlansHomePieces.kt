/*
 * Builds three composable lambdas once, when the object is first loaded, so every caller shares
 * the same instances; each is created untracked (false), and the integer is its fixed composition
 * key.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the reading plans home screen.
object ReadingPlansHomePieces {

    /**
     * The cast only narrows the type, since a ComposableLambda also works as a function of
     * Composer and change flags.
     */
    internal var backArrow: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1008905863,
        false,
        ReadingPlansHomeBackArrow.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var searchIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -659058434,
        false,
        ReadingPlansHomeSearchIcon.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * Left as ComposableLambda, not narrowed, so callers can invoke whichever arity they need.
     */
    internal var itemSpacer: ComposableLambda = composableLambdaInstance(
        1421778470,
        false,
        ReadingPlansHomeItemSpacer.INSTANCE
    )
}

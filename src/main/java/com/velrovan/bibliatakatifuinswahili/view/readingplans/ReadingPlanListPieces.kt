/*
 * Holds prebuilt composable lambdas for reading-plan lists: a top-bar back arrow, a delete icon
 * and fixed-size spacers, grouped in one object per list. Each value is built once, when its
 * object is first accessed, and each use of it after that shares the same instance. Each instance
 * is created with its own integer key.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * The casts are unchecked because function types are erased at runtime. Lazy-item bodies stay
 * ComposableLambda, uncast: a cast to a three-argument function type checks the arity, and a
 * ComposableLambda reports two, so the cast would fail as the object loads.
 */
@Suppress("UNCHECKED_CAST")
internal object CompletedPlansPieces {
    /**
     * The arrow's size is read from utils.iconfortopbar each time the lambda runs and converted to
     * dp. The arrow is tinted white.
     */
    val backArrow: Function2<Composer, Int, Unit> = composableLambdaInstance(865498179, false, @Composable {
        Icon(Icons.Default.KeyboardArrowLeft, "", modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
    }) as Function2<Composer, Int, Unit>

    val spacer: Function2<Composer, Int, Unit> = composableLambdaInstance(-1426773446, false, @Composable {
        // Padding of 50 dp on every side gives this otherwise empty Spacer a footprint of 100 dp
        // by 100 dp.
        Spacer(modifier = Modifier.padding(50.dp))
    }) as Function2<Composer, Int, Unit>

    val deleteIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(1949402970, false, @Composable {
        // parseColor turns the hex string into an ARGB int for Color(Int). FillBounds stretches
        // the drawable to exactly 18 by 18 dp, ignoring its aspect ratio.
        Image(painterResource(id = R.drawable.ic_baseline_delete_24), "", modifier = Modifier.size(18.dp), contentScale = ContentScale.FillBounds, colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#fc9797"))))
    }) as Function2<Composer, Int, Unit>

    /**
     * The lambda takes a LazyItemScope argument, which it ignores, matching the shape of a
     * lazy-list item body. It leaves the same 100 dp gap as spacer.
     */
    val itemSpacer: ComposableLambda = composableLambdaInstance(-1774099103, false, @Composable { _: LazyItemScope ->
        Spacer(modifier = Modifier.padding(50.dp))
    })
}

@Suppress("UNCHECKED_CAST")
internal object OverAllReadingPlansPieces {
    val backArrow: Function2<Composer, Int, Unit> = composableLambdaInstance(370875109, false, @Composable {
        Icon(Icons.Default.KeyboardArrowLeft, "", modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
    }) as Function2<Composer, Int, Unit>

    /**
     * Padding of 15 dp on each side yields a 30 dp gap. secondItemSpacer draws the same gap but is
     * a separate instance with its own key.
     */
    val itemSpacer: ComposableLambda = composableLambdaInstance(-1012352437, false, @Composable { _: LazyItemScope ->
        Spacer(modifier = Modifier.padding(15.dp))
    })

    val secondItemSpacer: ComposableLambda = composableLambdaInstance(433802946, false, @Composable { _: LazyItemScope ->
        Spacer(modifier = Modifier.padding(15.dp))
    })

    /**
     * Padding of 6 dp on each side gives a 12 dp gap, the smallest in this object.
     */
    val smallItemSpacer: ComposableLambda = composableLambdaInstance(-1068288108, false, @Composable { _: LazyItemScope ->
        Spacer(modifier = Modifier.padding(6.dp))
    })
}

@Suppress("UNCHECKED_CAST")
internal object PlansByCategoryPieces {
    /**
     * This has the same icon, size and tint as the other backArrow values, under a different key.
     */
    val backArrow: Function2<Composer, Int, Unit> = composableLambdaInstance(-1093125019, false, @Composable {
        Icon(Icons.Default.KeyboardArrowLeft, "", modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
    }) as Function2<Composer, Int, Unit>

    /**
     * This matches the 30 dp gap of OverAllReadingPlansPieces.itemSpacer.
     */
    val itemSpacer: ComposableLambda = composableLambdaInstance(891518237, false, @Composable { _: LazyItemScope ->
        Spacer(modifier = Modifier.padding(15.dp))
    })
}

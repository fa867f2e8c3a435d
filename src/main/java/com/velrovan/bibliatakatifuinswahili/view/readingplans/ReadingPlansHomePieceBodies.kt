package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils

// The bodies that ReadingPlansHomePieces keeps one instance of: the plans' hub's
// back arrow and search icon, and a lazy-item space that, like the other lazy-item bodies there,
// cannot be invoked through its ComposableLambda (see ReadingPlanListPieces.kt).
internal class ReadingPlansHomeBackArrow {
    companion object {
        val INSTANCE: @Composable () -> Unit = {
            Icon(Icons.Default.KeyboardArrowLeft, "", modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
        }
    }
}

internal class ReadingPlansHomeSearchIcon {
    companion object {
        val INSTANCE: @Composable () -> Unit = { Icon(Icons.Default.Search, stringResource(R.string.reading_plan_search), tint = Color.White) }
    }
}

internal class ReadingPlansHomeItemSpacer {
    companion object {
        val INSTANCE: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.padding(50.dp)) }
    }
}

package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.nonScaledSp

/**
 * Composable lambdas shared by the bible list screen.
 */
object BibleListScreenPieces {
    /**
     * Composes a white KeyboardArrowLeft icon sized for the top bar.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White,
        )
    }

    /**
     * Composes a bold white "Continue" text with a non-scaled font size.
     */
    internal val continueLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Continue",
            color = Color.White,
            fontSize = utils.default_fontSize.nonScaledSp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Composes a [Spacer] with a padding of 4 dp.
     */
    internal val radioNameSpacer: @Composable () -> Unit = {
        Spacer(Modifier.padding(4.dp))
    }

    /**
     * Composes a [Spacer] with a padding of 5 dp.
     */
    internal val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(5.dp))
    }

    /**
     * Composes a [Spacer] with a padding of 4 dp.
     */
    internal val bottomSpacer: @Composable () -> Unit = {
        Spacer(Modifier.padding(4.dp))
    }

    /**
     * Composes a white "All Languages" text.
     */
    internal val allLanguagesLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "All Languages",
            color = Color.White,
        )
    }

    /**
     * Composes nothing.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }
}

package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.lazy.grid.LazyGridScope

object SettingGridItemsContent : (LazyGridScope) -> Unit  {
    override fun invoke(scope: LazyGridScope) {
        // Always builds exactly 12 cells, and each one receives its position as an index into
        // settingButtonSheetLoadingCell.
        scope.items(12, itemContent = settingButtonSheetLoadingCell)
    }
}

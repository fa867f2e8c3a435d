/*
 * Singleton predicate over modal bottom sheet states that rejects only the half-expanded state.
 */
package com.velrovan.bibliatakatifuinswahili.view.image

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
internal object SheetValueNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    /**
     * Hidden and Expanded yield true; HalfExpanded alone yields false.
     */
    override fun invoke(value: ModalBottomSheetValue) =
        value != ModalBottomSheetValue.HalfExpanded
}

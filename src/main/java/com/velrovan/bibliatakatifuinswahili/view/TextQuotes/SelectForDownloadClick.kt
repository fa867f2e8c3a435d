/*
 * Records index as the shared selectedIndex before setting downloadpopup to true.
 */
package com.velrovan.bibliatakatifuinswahili.view.TextQuotes

internal class SelectForDownloadClick(
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        selectedIndex = index
        downloadpopup.value = true
    }
}

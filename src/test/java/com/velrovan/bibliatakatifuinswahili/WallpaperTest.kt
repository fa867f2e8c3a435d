/*
 * Opens the wallpapers and checks, by content description, which images each category shows. It
 * then favourites a wallpaper and removes it from the favourites list until the empty-state text
 * shows. shown counts matching nodes without asserting, so it can sit inside waitUntil, which
 * polls for up to 15 s.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J18: wallpapers by category, a favourite wallpaper, the favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WallpaperTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    private fun shown(description: String) = composeRule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    @Test fun eachCategoryShowsOnlyItsImagesAndAFavouriteWallpaperIsListedUntilTakenOut() {
        composeRule.waitForText("Picha za skrini")
        composeRule.onNodeWithText("Picha za skrini").performClick()
        composeRule.waitUntil(15_000) { shown("Asili 3") }
        composeRule.onNodeWithText("Msalaba").performClick()
        // All three conditions must hold on the same poll, so the grid has fully switched away
        // from the first category.
        composeRule.waitUntil(15_000) { shown("Msalaba 2") && !shown("Asili 1") && !shown("Msalaba 3") }

        // The second add button: index 1 among the nodes described "Ongeza kwenye vipendwa".
        composeRule.onAllNodesWithContentDescription("Ongeza kwenye vipendwa")[1].performClick()
        composeRule.waitUntil(15_000) { shown("Ondoa kwenye vipendwa") }
        composeRule.onNodeWithContentDescription("Vipendwa").performClick()
        // In the favourites, the wallpaper shows with its remove button.
        composeRule.waitUntil(15_000) { shown("Ondoa kwenye vipendwa") }
        composeRule.onNodeWithContentDescription("Ondoa kwenye vipendwa").performClick()
        composeRule.waitForText("Hakuna vipendwa bado")
    }
}

/*
 * Walks the products section with PRODUCT_IS_ENABLE stored as 1 before MainActivity starts. A
 * category tab filters the list, a product opens its page, and Buy Now starts a view intent. The
 * heart adds the product to Room's favourite table; tapped again from the favourites list, it
 * removes the product. Favourites are checked both through the DAO and through the empty message
 * of the favourites screen.
 */
package com.velrovan.bibliatakatifuinswahili

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso.pressBack
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J28: categories and their products, a product's page, Buy Now, favourites kept in Room. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true, "PRODUCT_IS_ENABLE" to 1)).around(composeRule)

    @Test fun aCategorysProductOpensBuysAndTogglesAsAFavourite() {
        composeRule.waitForText("Bidhaa")
        composeRule.onNodeWithText("Bidhaa").performClick()
        composeRule.waitForText("Biblia ya mfukoni")
        composeRule.onNodeWithText("Zawadi").performClick()
        composeRule.waitForText("Rozari ya mbao")
        // Choosing Zawadi must replace the list, not add to it, so Biblia ya mfukoni must be gone.
        composeRule.onNodeWithText("Biblia ya mfukoni").assertDoesNotExist()
        composeRule.onNodeWithText("Rozari ya mbao").performClick()
        // The product page is awaited by its 1/3 text before Buy Now is tapped.
        composeRule.waitForText("1/3")

        composeRule.onNodeWithText("Buy Now").performClick()
        val buy = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, buy.action)
        // Only the end of the URI is checked, so the product id 31 must appear as the product
        // query parameter whatever the host is.
        assertTrue(buy.dataString!!.endsWith("/pages/duka.html?product=31"))

        composeRule.onNodeWithContentDescription("Bidhaa nizipendazo").performClick()
        composeRule.waitForIdle()
        // After one tap the favourite table must hold exactly product 31; waitForIdle lets the tap
        // settle first.
        assertEquals(listOf("31"), bibleDatabase.getInstance(composeRule.activity).favouriteproductDao().getAll().map { it.product_id })
        pressBack()
        // Back on the list, the same description opens the favourites list, where the product must
        // appear.
        composeRule.onNodeWithContentDescription("Bidhaa nizipendazo").performClick()
        composeRule.waitForText("Rozari ya mbao")
        composeRule.onNodeWithText("Rozari ya mbao").performClick()
        composeRule.waitForText("Buy Now")
        // A second tap on the heart takes the favourite out again.
        composeRule.onNodeWithContentDescription("Bidhaa nizipendazo").performClick()
        pressBack()
        // The empty-list message shows that the second heart tap removed the only favourite.
        composeRule.waitForText("Bado hujachagua bidhaa.")
    }
}

/*
 * Walks the Bible stories module from its home tile through testament and book to a single story,
 * with each step taken by tapWhenAlone. The first test marks a story read and saves it. It then
 * checks the read counter, the Room table behind the read list, the read-list screen and the
 * library entry. The second test reaches a story through the search field, by a word from its
 * body.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J22: stories through categories and subcategories; marked read, saved, searched. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BibleStoryTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun storyMarkedReadAndSavedIsInTheReadListAndTheLibrary() {
        composeRule.tapWhenAlone("Hadithi za Biblia")
        composeRule.tapWhenAlone("Agano la Kale")
        composeRule.tapWhenAlone("Mwanzo")
        composeRule.tapWhenAlone("Nuhu na Safina")
        composeRule.tapWhenAlone("Nimesoma")
        // The counter shows one story read out of the two in this book.
        composeRule.waitForText("✓ Umesoma 1 kati ya 2")
        composeRule.tapWhenAlone("Hifadhi")
        // The save button turning into Ondoa shows the save took effect before the test reads the
        // database.
        composeRule.waitForText("Ondoa")
        // Read state is stored in the biblestory table: readInCategory("1") must return only this
        // story's title, which ties the tap on Nimesoma to a stored row.
        assertEquals(listOf("Nuhu na Safina"), bibleDatabase.getInstance(composeRule.activity).biblestoryDao().readInCategory("1").map { it.title })

        composeRule.back()
        composeRule.waitForText("✓ Nuhu na Safina")
        composeRule.onNodeWithContentDescription("Hadithi nilizosoma").performClick()
        composeRule.waitForText("Hadithi nilizosoma")
        composeRule.onNodeWithText("✓ Nuhu na Safina").assertExists()
        composeRule.back()
        composeRule.onNodeWithContentDescription("Maktaba yangu").performClick()
        composeRule.tapWhenAlone("Nuhu na Safina")
        composeRule.waitForText("Nuhu alijenga safina kama Mungu alivyomwagiza. Gharika ilipokuja, yeye na nyumba yake na wanyama waliokolewa. Baadaye Mungu aliweka upinde wa mvua kuwa ishara ya agano lake.")
    }

    @Test fun searchFindsAStoryByAWordOfItsText() {
        composeRule.tapWhenAlone("Hadithi za Biblia")
        composeRule.waitForText("Agano Jipya")
        composeRule.onNodeWithContentDescription("Tafuta").performClick()
        // The lowercase query malaika has to reach this story, whose shown text has the word as
        // Malaika.
        composeRule.onNode(hasSetTextAction()).performTextInput("malaika")
        composeRule.tapWhenAlone("Kuzaliwa kwa Yesu")
        composeRule.waitForText("Nimesoma")
        composeRule.onNodeWithText("Yesu alizaliwa Bethlehemu na kulazwa horini. Malaika waliwatangazia wachungaji habari njema, nao wakaja kumwona.").assertExists()
    }
}

package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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

    // Waits out the screen change, while the screen before may still show the same text.
    private fun tap(text: String) {
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().size == 1 }
        composeRule.onNodeWithText(text).performClick()
    }

    private fun back() = composeRule.runOnUiThread { composeRule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test fun storyMarkedReadAndSavedIsInTheReadListAndTheLibrary() {
        tap("Hadithi za Biblia")
        tap("Agano la Kale")
        tap("Mwanzo")
        tap("Nuhu na Safina")
        tap("Nimesoma")
        composeRule.waitForText("✓ Umesoma 1 kati ya 2")
        tap("Hifadhi")
        composeRule.waitForText("Ondoa")
        assertEquals(listOf("Nuhu na Safina"), bibleDatabase.getInstance(composeRule.activity).biblestoryDao().readInCategory("1").map { it.title })

        back()
        composeRule.waitForText("✓ Nuhu na Safina")
        composeRule.onNodeWithContentDescription("Hadithi nilizosoma").performClick()
        composeRule.waitForText("Hadithi nilizosoma")
        composeRule.onNodeWithText("✓ Nuhu na Safina").assertExists()
        back()
        composeRule.onNodeWithContentDescription("Maktaba yangu").performClick()
        tap("Nuhu na Safina")
        composeRule.waitForText("Nuhu alijenga safina kama Mungu alivyomwagiza. Gharika ilipokuja, yeye na nyumba yake na wanyama waliokolewa. Baadaye Mungu aliweka upinde wa mvua kuwa ishara ya agano lake.")
    }

    @Test fun searchFindsAStoryByAWordOfItsText() {
        tap("Hadithi za Biblia")
        composeRule.waitForText("Agano Jipya")
        composeRule.onNodeWithContentDescription("Tafuta").performClick()
        composeRule.onNode(hasSetTextAction()).performTextInput("malaika")
        tap("Kuzaliwa kwa Yesu")
        composeRule.waitForText("Nimesoma")
        composeRule.onNodeWithText("Yesu alizaliwa Bethlehemu na kulazwa horini. Malaika waliwatangazia wachungaji habari njema, nao wakaja kumwona.").assertExists()
    }
}

/*
 * Checks the saved-verse library against rows written straight into the Room database. One
 * bookmark, one note and one highlight are inserted through their DAOs. The library's tabs must
 * then list each one as a verse reference. Deleting the highlight must empty its tab and remove
 * its row, and tapping the bookmark must open that chapter's text. PrefsRule runs before the
 * compose rule, so the stored preferences are set when MainActivity starts.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Bookmarks
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Notes
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.versecolorSaver
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J9: my library lists bookmarks, notes and highlights; delete removes a row, a tap opens its verse. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyLibraryTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    @Test fun libraryListsDeletesAndOpensSavedVerses() {
        composeRule.waitForText("Maktaba yangu")
        // The rows are inserted only after the first screen shows, so the activity and its
        // database already exist. The library is opened afterwards and lists them.
        val database = bibleDatabase.getInstance(composeRule.activity)
        database.bookmarkDao().insert(Bookmarks(0, 42, 2, 15, 1L, false))
        database.noteDao().insert(Notes(0, 18, 22, 0, "Mchungaji mwema", 1L))
        database.versecolorDao().insert(versecolorSaver(0, 39, 4, 2, "#9fd3f5", 1L, false))
        composeRule.onNodeWithText("Maktaba yangu").performClick()

        composeRule.waitForText("Yohana 3:16")
        composeRule.onNodeWithText("Maelezo").performClick()
        composeRule.waitForText("Mchungaji mwema")
        composeRule.onNodeWithText("Zaburi 23:1").assertExists()
        composeRule.onNodeWithText("Rangi").performClick()
        composeRule.waitForText("Mathayo 5:3")
        // With one highlight saved, Futa is the only delete button. Afterwards the DAO lookup by
        // the same three numbers the row was inserted with must return null.
        composeRule.onNodeWithContentDescription("Futa").performClick()
        composeRule.waitForText("Hakuna kitu bado.")
        assertNull(database.versecolorDao().color(39, 4, 2))

        composeRule.onNodeWithText("Alamisho").performClick()
        composeRule.waitForText("Yohana 3:16")
        composeRule.onNodeWithText("Yohana 3:16").performClick()
        composeRule.waitForText("Yohana 3")
        // waitForPart is given a fragment of the verse, so the chapter's text must be shown, not
        // only its heading.
        composeRule.waitForPart("Kwa maana jinsi hii Mungu aliupenda ulimwengu")
    }
}

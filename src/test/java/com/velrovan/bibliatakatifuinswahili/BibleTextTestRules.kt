package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

/** Waits for a node whose text holds part. */
fun AndroidComposeTestRule<*, *>.waitForPart(part: String) =
    waitUntil(15_000) { onAllNodes(hasText(part, substring = true)).fetchSemanticsNodes().isNotEmpty() }

/** From the classic menu, opens a chapter of a testament's book on the reading screen. */
fun AndroidComposeTestRule<*, *>.openChapter(testament: String, book: String, chapter: String) {
    waitForText(testament)
    onNodeWithText(testament).performClick()
    waitForText(book)
    onNodeWithText(book).performClick()
    waitForText("$book - Sura")
    onAllNodesWithText(chapter)[0].performClick()
    // The menu opens the chapter after a short delay of the app's clock.
    mainClock.advanceTimeBy(1000)
    waitForText("$book $chapter")
}

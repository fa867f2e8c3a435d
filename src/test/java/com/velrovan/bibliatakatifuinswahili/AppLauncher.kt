package com.velrovan.bibliatakatifuinswahili

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.io.File
import java.io.FileOutputStream
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric with the replacement server, online, and takes the steps given
 * in the system property "taps" ("|" between them) one after another: a text (or else a content
 * description) is tapped, "<" presses back and "=word" types word into the first text field.
 * After each step it prints the screen's text and writes app/target/screen-N.png. Run it as
 * README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(composeRule)

    @Test fun run() {
        val taps = System.getProperty("taps").orEmpty().split("|").filter { it.isNotBlank() }
        goOnline(composeRule.activity)
        show(0)
        taps.forEachIndexed { step, text ->
            when {
                text == "<" -> composeRule.back()
                text.startsWith("=") -> composeRule.onAllNodes(hasSetTextAction())[0].performTextInput(text.drop(1))
                else -> {
                    composeRule.waitUntil(15_000) { composeRule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty() }
                    val shown = composeRule.onAllNodesWithText(text)
                    (if (shown.fetchSemanticsNodes().isEmpty()) composeRule.onAllNodesWithContentDescription(text) else shown)[0].performClick()
                }
            }
            show(step + 1)
        }
    }

    private fun show(step: Int) {
        // Lets the server's answers and images arrive, and the app's clock run, before the screen is read.
        repeat(10) { Thread.sleep(500); composeRule.mainClock.advanceTimeBy(500); composeRule.waitForIdle() }
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.children.forEach { collect(it) }
        }
        composeRule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { collect(it) }
        println("== screen $step: " + texts.joinToString(" | ").replace("\n", " "))
        val view = composeRule.activity.window.decorView
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(image))
        File("target/screen-$step.png").also { file ->
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   written ${file.absolutePath}")
        }
    }
}

/*
 * Calls the story helper functions directly against ServerRule through biblequiz_api_viewmodel,
 * with no screen involved. For each story app the first test reads question_version and the first
 * category from maincat_set2_api, walks down to the first story, and checks its title three ways:
 * in the list, fetched by quiz_id, and through search. The second test marks stories read and
 * checks the progress returned and the is_read values.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quizprogress
import com.velrovan.bibliatakatifuinswahili.view.bible_story.storyItem
import com.velrovan.bibliatakatifuinswahili.view.bible_story.storyItems
import com.velrovan.bibliatakatifuinswahili.view.bible_story.storyMarkRead
import com.velrovan.bibliatakatifuinswahili.view.bible_story.storySearch
import com.velrovan.bibliatakatifuinswahili.view.bible_story.storySubcategories
import com.velrovan.bibliatakatifuinswahili.viewModel.Apiviewmodel_viewmodel.biblequiz_viewmodel.biblequiz_api_viewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under J22: each story app is asked through the quiz set its data names; read marks count per group. */
@RunWith(RobolectricTestRunner::class)
class StorySetsTest {
    /**
     * A plain rule is enough here because no activity is started.
     */
    @get:Rule val server = ServerRule()
    /**
     * Built lazily, on first use inside a test, once the server rule is running.
     */
    private val viewModel by lazy { biblequiz_api_viewmodel(ApplicationProvider.getApplicationContext()) }

    @Test fun eachStoryAppIsWalkedThroughTheSetItsCategoriesAnswerNames() {
        val firstStories = mapOf(
            "5" to "Uumbaji", "6" to "Yona na Samaki Mkubwa", "7" to "Daudi na Goliathi",
            "8" to "Danieli katika Tundu la Simba", "9" to "Ruthu na Naomi"
        )
        for ((appId, title) in firstStories) {
            val categories = viewModel.maincat_set2_api(appId)!!.execute().body()!!
            val version = categories.question_version
            // A missing category, or a missing subcategory on the next line, falls back to "0".
            val category = categories.data.firstOrNull()?.category_id ?: "0"
            val subcategory = storySubcategories(viewModel, version, appId, category)?.first()?.sub_category_id ?: "0"
            val story = storyItems(viewModel, version, appId, category, subcategory)!!.first()
            assertEquals(appId, title, story.title)
            assertEquals(appId, title, storyItem(viewModel, version, story.quiz_id)!!.title)
            // The search term is the title's first word in lower case, for example "Daudi na
            // Goliathi" gives "daudi", and the result must be exactly that one story.
            assertEquals(appId, listOf(title), storySearch(viewModel, version, appId, title.substringBefore(" ").lowercase())!!.map { it.title })
        }
        // Each app names its own question_version: app "5" gives "2", "6" gives "1", "7" gives
        // "3", "8" gives "4" and "9" gives "5".
        assertEquals(listOf("2", "1", "3", "4", "5"), firstStories.keys.map { viewModel.maincat_set2_api(it)!!.execute().body()!!.question_version })
    }

    @Test fun markingReadCountsEachStoryOnceInItsGroup() {
        assertEquals(quizprogress("1", "1", "2"), storyMarkRead(viewModel, "2", "5", "1", "1"))
        // Repeating the same call returns the same progress, so a story already marked read is not
        // counted twice.
        assertEquals(quizprogress("1", "1", "2"), storyMarkRead(viewModel, "2", "5", "1", "1"))
        assertEquals(quizprogress("2", "2", "2"), storyMarkRead(viewModel, "2", "5", "1", "2"))
        assertEquals(listOf("1", "1"), storyItems(viewModel, "2", "5", "1", "1")!!.map { it.is_read })
        assertEquals(quizprogress("6", "1", "1"), storyMarkRead(viewModel, "1", "6", "3", "6"))
        // An empty category argument is still accepted and returns progress.
        assertEquals(quizprogress("8", "1", "1"), storyMarkRead(viewModel, "4", "8", "", "8"))
        // This set of arguments returns null instead of progress.
        assertNull(storyMarkRead(viewModel, "2", "5", "3", "1"))
        // Stories in another group stay unread after the marks above.
        assertEquals(listOf("0", "0"), storyItems(viewModel, "2", "5", "2", "3")!!.map { it.is_read })
    }
}

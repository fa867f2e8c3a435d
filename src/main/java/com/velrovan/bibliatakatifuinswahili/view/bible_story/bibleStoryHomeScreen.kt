/*
 * Walks the reader from the story app's categories to a category's subcategories and then to its
 * stories, using remembered ids rather than separate routes. Which step shows is worked out on
 * each composition from the set named in the categories answer and from the chosen ids. Back, from
 * the system button or the top bar, clears the subcategory first, then the category, and only then
 * leaves. The ids are rememberSaveable, so the step is restored across configuration changes and
 * when returning from a story.
 */
package com.velrovan.bibliatakatifuinswahili.view.bible_story

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.answerList
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.screenBackground
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.textCard

/**
 * The story app's categories, then a category's subcategories (where its set has them), then
 * their stories; a story opens detailScreen. Back climbs these steps before leaving.
 */
@Composable
fun bibleStoryHomeScreen(navController: NavHostController, mainActivity: MainActivity) {
    val viewModel = storyViewModel(mainActivity)
    val appId = storyAppId(mainActivity)
    var categoryId by rememberSaveable { mutableStateOf("") }
    var categoryName by rememberSaveable { mutableStateOf("") }
    var subCategoryId by rememberSaveable { mutableStateOf("") }
    var subCategoryName by rememberSaveable { mutableStateOf("") }
    val categories by serverAnswer(appId) {
        // As a side effect the set is copied to storyQuestionVersion, which the search and search
        // result pages read.
        viewModel.maincat_set2_api(appId)?.execute()?.body()?.also { storyQuestionVersion = it.question_version }
    }
    // version stays empty while the answer is pending or has failed, so showStories is false and
    // the category list shows.
    val version = categories?.getOrNull()?.question_version ?: ""
    // Set 4 shows stories at once, set 1 after a category is chosen, and other sets after a
    // subcategory is chosen; e.g. version "1" with category "7" gives true, while version "2" with
    // the same category gives false and subcategories show.
    val showStories = version == "4" || (version != "" && subCategoryId != "") || (version == "1" && categoryId != "")
    val back = {
        when {
            subCategoryId != "" -> subCategoryId = ""
            categoryId != "" -> categoryId = ""
            else -> navController.popBackStack()
        }
    }
    // The system back is taken only while a category is chosen. A subcategory is only ever set
    // under a category, so both steps are covered, and at the top level back falls through to
    // normal navigation.
    BackHandler(enabled = categoryId != "", onBack = { back() })

    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(
            subCategoryName.takeIf { subCategoryId != "" } ?: categoryName.takeIf { categoryId != "" } ?: stringResource(R.string.bible_storys),
            { back() }
        ) {
            // An empty category is sent as "0", the id markasread_list uses for an app without
            // categories.
            if (showStories) IconButton(onClick = { navController.navigate("${Screen.markasread_list.route}/${categoryId.ifEmpty { "0" }}") }) {
                Icon(Icons.Default.Done, contentDescription = stringResource(R.string.story_read_list), tint = Color.White)
            }
            IconButton(onClick = { navController.navigate(Screen.bibleStorySearchScreen.route) }) {
                Icon(Icons.Default.Search, contentDescription = stringResource(R.string.label_search), tint = Color.White)
            }
            IconButton(onClick = { navController.navigate(Screen.biblestory_mylibrary.route) }) {
                Icon(Icons.Default.Favorite, contentDescription = stringResource(R.string.label_mylibrary), tint = Color.White)
            }
        }
        when {
            showStories -> {
                val stories by serverAnswer(version, categoryId, subCategoryId) {
                    storyItems(viewModel, version, appId, categoryId.ifEmpty { "0" }, subCategoryId.ifEmpty { "0" })
                }
                answerList(stories) { _, story ->
                    textCard((if (story.is_read == "1") "✓ " else "") + story.title, null) {
                        // Any sub_category_id other than "0" sets the flag, e.g. "12" gives "1".
                        navController.navigate(detailRoute(story.quiz_id, story.category_id, if (story.sub_category_id != "0") "1" else "0", story.sub_category_id, version))
                    }
                }
            }
            // Reached once a category is chosen, with no subcategory yet, for sets other than 1
            // and 4, since those two already show stories.
            version != "" && categoryId != "" -> {
                val subcategories by serverAnswer(version, categoryId) { storySubcategories(viewModel, version, appId, categoryId) }
                answerList(subcategories) { _, subcategory ->
                    textCard(subcategory.sub_category_name, null) {
                        // Setting the subcategory makes showStories true, replacing this list with
                        // the subcategory's stories.
                        subCategoryId = subcategory.sub_category_id
                        subCategoryName = subcategory.sub_category_name
                    }
                }
            }
            else -> answerList(categories?.map { it?.data }) { _, category ->
                textCard(category.category_name, null) {
                    categoryId = category.category_id
                    categoryName = category.category_name
                }
            }
        }
    }
}

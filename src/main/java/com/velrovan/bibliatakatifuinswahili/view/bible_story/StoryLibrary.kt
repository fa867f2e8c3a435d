/*
 * Shows two lists built from the local story table: the stories marked read in one category, and
 * the stories the reader saved. Each row reopens its story through detailRoute, using the
 * category, subcategory flag, subcategory id and set stored with it, so it goes back to the same
 * set of calls that first served it. The saved list can remove a row and then reads the table
 * again.
 */
package com.velrovan.bibliatakatifuinswahili.view.bible_story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.answerList
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.screenBackground
import com.velrovan.bibliatakatifuinswahili.view.textCard

/** The stories marked read in category index (0: the stories of an app without categories). */
@Composable
fun markasread_list(mainActivity: MainActivity, navController: NavHostController, index: String) {
    // remember(index) reads the table once per index value and keeps that list across
    // recompositions.
    val stories = remember(index) { bibleDatabase.getInstance(mainActivity).biblestoryDao().readInCategory(index) }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.story_read_list), { navController.popBackStack() })
        // Wrapping the rows in Result.success lets the same list helper used for server answers
        // show local data.
        answerList(Result.success(stories)) { _, story ->
            textCard("✓ " + story.title, null) {
                navController.navigate(detailRoute(story.quiz_id, story.category_id, story.is_sub_category_avalilable, story.sub_category_id, story.question_version))
            }
        }
    }
}

/** The stories the reader saved; each opens again or is taken out. */
@Composable
fun biblestory_mylibrary(mainActivity: MainActivity, navController: NavHostController) {
    val dao = bibleDatabase.getInstance(mainActivity).biblestoryDao()
    // The saved rows are held as state, so assigning a fresh read after a delete redraws the list.
    var stories by remember { mutableStateOf(dao.getAll("saved")) }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.label_mylibrary), { navController.popBackStack() })
        answerList(Result.success(stories)) { _, story ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the card the width left beside the delete button.
                Column(Modifier.weight(1f)) {
                    textCard(story.title, null) {
                        navController.navigate(detailRoute(story.quiz_id, story.category_id, story.is_sub_category_avalilable, story.sub_category_id, story.question_version))
                    }
                }
                // The delete names the "saved" kind, the same kind listed here, before the list is
                // read again.
                IconButton(onClick = {
                    dao.delete(story.quiz_id, "saved")
                    stories = dao.getAll("saved")
                }) { Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.story_unsave)) }
            }
        }
    }
}

/*
 * Shows one story fetched by id and lets the reader mark it read or save it. detailScreen serves
 * lists that already know the story's set and grouping; search_page uses the set in
 * storyQuestionVersion and derives the subcategory from the fetched story. Both pass a Result to
 * storyPage, which draws the story and writes read and saved rows, carrying that grouping and set,
 * to the local story table. After marking read, storyPage asks the server for progress and shows
 * the counts it returns.
 */
package com.velrovan.bibliatakatifuinswahili.view.bible_story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quizitem
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quizprogress
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.biblestory
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.answerList
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.screenBackground
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One story, asked from its set by qid; index is its category and subcatindex its subcategory. */
@Composable
fun detailScreen(
    mainActivity: MainActivity,
    navController: NavHostController,
    qid: String,
    index: String,
    is_sub_category_avalilable: String,
    subcatindex: String,
    question_version: String
) {
    // storyItem keeps only the first item of the answer's data, so an empty answer gives a null
    // story rather than a failure.
    val story by serverAnswer(qid, question_version) { storyItem(storyViewModel(mainActivity), question_version, qid) }
    storyPage(mainActivity, navController, story, index, is_sub_category_avalilable, subcatindex, question_version)
}

/** A story found by the search, in the set the story app uses; index is its category. */
@Composable
fun search_page(mainActivity: MainActivity, navController: NavHostController, qid: String, index: String) {
    val story by serverAnswer(qid) { storyItem(storyViewModel(mainActivity), storyQuestionVersion, qid) }
    // Until the story arrives, or when it has no subcategory, this is "0" and the flag is "0"; a
    // story with sub_category_id "5" gives flag "1".
    val subcatindex = story?.getOrNull()?.sub_category_id ?: "0"
    storyPage(mainActivity, navController, story, index, if (subcatindex != "0") "1" else "0", subcatindex, storyQuestionVersion)
}

/**
 * The story's title and text. Marking it read keeps it in the read list and tells the server,
 * whose answer shows how much of its group is read; saving keeps it in the story library.
 */
@Composable
private fun storyPage(
    mainActivity: MainActivity,
    navController: NavHostController,
    story: Result<quizitem?>?,
    index: String,
    isSub: String,
    subcatindex: String,
    version: String
) {
    val dao = bibleDatabase.getInstance(mainActivity).biblestoryDao()
    val scope = rememberCoroutineScope()
    // progress starts null, so the button shows the plain label until a server answer arrives.
    var progress by remember { mutableStateOf<quizprogress?>(null) }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.bible_storys), { navController.popBackStack() })
        // listOfNotNull turns a null story into an empty list, while map leaves a failure as it
        // is.
        answerList(story?.map { listOfNotNull(it) }) { _, item ->
            var read by remember { mutableStateOf(item.is_read == "1" || dao.has(item.quiz_id, "read")) }
            var saved by remember { mutableStateOf(dao.has(item.quiz_id, "saved")) }
            // Every row carries the grouping and set this page was opened with, which the read and
            // saved lists later use to reopen the story.
            val row = { kind: String -> biblestory(item.quiz_id, kind, item.title, index, isSub, subcatindex, version) }
            val textColor = if (darkmode.value) Color.White else Color.Black
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(item.title, color = textColor, fontSize = getNonScaledSp(22), fontWeight = FontWeight.Bold)
                Text(item.description, Modifier.padding(vertical = 12.dp), color = textColor, fontSize = getNonScaledSp(utils.textcontent))
                Button(onClick = {
                    dao.insert(row("read"))
                    read = true
                    scope.launch {
                        // The local row is stored and the tick set before this call; any exception
                        // here sets progress to null, so the label falls back to the plain text
                        // while the tick stays.
                        progress = withContext(Dispatchers.IO) {
                            runCatching {
                                // The group is the subcategory when isSub is "1" and the category
                                // otherwise, matching storyMarkRead's groupId.
                                storyMarkRead(storyViewModel(mainActivity), version, storyAppId(mainActivity), if (isSub == "1") subcatindex else index, item.quiz_id)
                            }.getOrNull()
                        }
                    }
                }) {
                    // E.g. a story marked read, with 3 of 10 read, shows a tick before
                    // story_progress filled with 3 and 10.
                    Text(
                        (if (read) "✓ " else "") +
                            (progress?.let { stringResource(R.string.story_progress, it.read_count, it.total_count) } ?: stringResource(R.string.story_mark_read))
                    )
                }
                // Saving toggles: a saved story's row is deleted, an unsaved one is inserted, and
                // the flag flips to match.
                OutlinedButton(onClick = {
                    if (saved) dao.delete(item.quiz_id, "saved") else dao.insert(row("saved"))
                    saved = !saved
                }) {
                    Text(stringResource(if (saved) R.string.story_unsave else R.string.story_save))
                }
            }
        }
    }
}

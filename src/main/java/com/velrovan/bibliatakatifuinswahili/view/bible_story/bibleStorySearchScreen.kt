/*
 * Lets the reader type a word and lists the stories the server finds for it, in the set named by
 * storyQuestionVersion. The home screen fills that value from its categories answer; while it is
 * still empty, storySearch takes its else branch. A found story opens search_page with only its
 * quiz and category ids.
 */
package com.velrovan.bibliatakatifuinswahili.view.bible_story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.answerList
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.screenBackground
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.textCard

/** The story app's stories holding the typed word; each opens search_page. */
@Composable
fun bibleStorySearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    // rememberSaveable keeps the typed word across configuration changes and when coming back from
    // a result.
    var word by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.bible_storys), { navController.popBackStack() })
        TextField(
            value = word,
            onValueChange = { word = it },
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            placeholder = { Text(stringResource(R.string.label_search)) },
            singleLine = true
        )
        // A blank or whitespace-only word sends no request and shows no list.
        if (word.isNotBlank()) {
            val found by serverAnswer(word) {
                // The word is trimmed only for the request, e.g. "Noah " asks for "Noah".
                storySearch(storyViewModel(mainActivity), storyQuestionVersion, storyAppId(mainActivity), word.trim())
            }
            answerList(found) { _, story ->
                textCard(story.title, story.description) {
                    // search_page works out the subcategory from the fetched story, so it is not
                    // part of the route.
                    navController.navigate("${Screen.search_page.route}/${story.quiz_id}/${story.category_id}")
                }
            }
        }
    }
}

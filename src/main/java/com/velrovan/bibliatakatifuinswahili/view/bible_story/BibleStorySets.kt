package com.velrovan.bibliatakatifuinswahili.view.bible_story

import androidx.lifecycle.ViewModelProvider
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quizitem
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quizprogress
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quizsubcategory
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.biblequiz_rep.bible_quiz_set5_repository
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.Apiviewmodel_viewmodel.biblequiz_viewmodel.biblequiz_api_viewmodel

// The stories come from the quiz server, in one of five sets of calls. The story app's categories
// answer names its set (question_version): set 1 lists a category's stories, sets 2, 3 and 5 go
// through subcategories (set 3 gets all of the app's at once, set 5 asks a subcategory's stories
// from its own client), set 4 lists the app's stories with no categories. These run on the
// calling thread.

/** The set the story app's categories answer named, for the pages that open without it. */
var storyQuestionVersion = ""

fun storyAppId(mainActivity: MainActivity): String = utils.sharedHelper.getString(mainActivity, "BibleStoryAppId")!!

fun storyViewModel(mainActivity: MainActivity): biblequiz_api_viewmodel =
    ViewModelProvider(mainActivity)[biblequiz_api_viewmodel::class.java]

fun storySubcategories(viewModel: biblequiz_api_viewmodel, version: String, appId: String, categoryId: String): List<quizsubcategory>? =
    when (version) {
        "2", "5" -> viewModel.subcat_set2_api(categoryId)?.execute()?.body()?.data
        "3" -> viewModel.subcat_set3_api(appId).execute().body()?.data?.filter { it.category_id == categoryId }
        else -> null
    }

fun storyItems(viewModel: biblequiz_api_viewmodel, version: String, appId: String, categoryId: String, subCategoryId: String): List<quizitem>? =
    when (version) {
        "1" -> viewModel.quiz_set1_api(appId, categoryId).execute().body()?.data
        "2" -> viewModel.quiz_set2_api(subCategoryId)?.execute()?.body()?.data
        "3" -> viewModel.quiz_set3_api(categoryId, subCategoryId).execute().body()?.data
        "5" -> bible_quiz_set5_repository().set5_api(subCategoryId)?.execute()?.body()?.data
        else -> viewModel.quiz_set4_api(appId).execute().body()?.data
    }

fun storyItem(viewModel: biblequiz_api_viewmodel, version: String, quizId: String): quizitem? =
    when (version) {
        "1" -> viewModel.quizid_set1_api(quizId)
        "3" -> viewModel.quizid_set3_api(quizId)
        "4" -> viewModel.quizid_set4_api(quizId)
        else -> viewModel.quizid_set2_api(quizId)
    }.execute().body()?.data?.firstOrNull()

fun storySearch(viewModel: biblequiz_api_viewmodel, version: String, appId: String, word: String): List<quizitem>? =
    when (version) {
        "1" -> viewModel.search_api_set1(word, appId)
        "3" -> viewModel.search_api_set3(word, appId)
        "4" -> viewModel.search_api_set4(word, appId)
        else -> viewModel.search_api(word, appId)
    }.execute().body()?.data

/**
 * Tells the server quizId is read. groupId is the story's category in set 1 and its subcategory
 * in sets 2, 3 and 5; set 4 counts the whole app. The answer says how much of the group is read.
 */
fun storyMarkRead(viewModel: biblequiz_api_viewmodel, version: String, appId: String, groupId: String, quizId: String): quizprogress? =
    when (version) {
        "1" -> viewModel.quiz_update_set1(appId, groupId, quizId)
        "3" -> viewModel.quiz_update_set3(appId, groupId, quizId)
        "4" -> viewModel.quiz_update_set4(appId, quizId)
        else -> viewModel.quiz_update_set2(appId, groupId, quizId)
    }.execute().body()?.data?.firstOrNull()

fun detailRoute(qid: String, index: String, isSub: String, subcatindex: String, version: String): String =
    "${Screen.detailScreen.route}/$qid/$index/$isSub/$subcatindex/$version"

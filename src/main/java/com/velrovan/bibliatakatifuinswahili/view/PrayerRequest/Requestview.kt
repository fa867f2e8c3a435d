/*
 * Prayer requests and their comments share one screen. `opened` chooses what it shows: null lists
 * the requests, and a request shows itself above its comments. Both lists come from
 * `getPrayerRequests`, with request id "" for the top level. Every write goes through `send`,
 * which runs the call off the main thread, ignores its failure and then bumps `reload` so the list
 * is asked for again. The bottom input posts new text when `editId` is "" and otherwise saves over
 * that post.
 */
package com.velrovan.bibliatakatifuinswahili.view.PrayerRequest

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.model.prayerpost
import com.velrovan.bibliatakatifuinswahili.model.prayerposts
import com.velrovan.bibliatakatifuinswahili.view.answerList
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.screenBackground
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.textCard
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Prayer requests from the server, newest first; a request opens with its comments. The signed-in
 * user posts requests and comments, and edits or deletes their own.
 */
@Composable
fun Requestview(mainActivity: MainActivity, navController: NavHostController) {
    // `!!` throws when no user_id is stored. An empty id gets through and is stopped at the send
    // button.
    val userId = utils.sharedHelper.getString(mainActivity, "user_id")!!
    // The request whose comments show; null lists the requests.
    var opened by remember { mutableStateOf<prayerpost?>(null) }
    // The user's post being edited; "" writes a new one.
    var editId by remember { mutableStateOf("") }
    var text by remember { mutableStateOf("") }
    // Counts writes; it is passed to `serverAnswer` with `requestId`, so a change follows each
    // write.
    var reload by remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()
    val requestId = opened?.id ?: ""
    val posts by serverAnswer(requestId, reload) { Api.liveserverolybible().getPrayerRequests(requestId, userId).execute().body()?.data }
    // Both a thrown error and a failed response are swallowed by `runCatching`. `reload` goes up
    // after the call ends either way, so the list is always asked for again.
    fun send(call: Api.() -> Call<prayerposts>) {
        scope.launch {
            withContext(Dispatchers.IO) { runCatching { Api.liveserverolybible().call().execute() } }
            reload++
        }
    }
    val edit = { post: prayerpost -> editId = post.id; text = post.text }
    // Closes an open request before leaving the screen, and always drops the draft and edit
    // target.
    val back = {
        if (opened != null) opened = null else navController.popBackStack()
        editId = ""
        text = ""
    }
    // Enabled only while a request is open, so on the request list the system back leaves as
    // usual.
    BackHandler(enabled = opened != null, onBack = { back() })

    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.Prayer_request), { back() })
        opened?.let { request ->
            postCard(request, OpenedRequestEditItem, OpenedRequestDeleteItem, { edit(request) }, {
                // `back()` runs without waiting for the delete. `requestId` becomes "", so the
                // refresh after the delete lists the requests.
                send { deletePrayerRequest(request.id, userId) }
                back()
            })
        }
        // The weight gives the list the leftover height, so the input row stays at the bottom.
        answerList(posts, Modifier.weight(1f)) { _, post ->
            if (opened == null) {
                postCard(post, RequestEditItem, RequestDeleteItem, { edit(post) }, { send { deletePrayerRequest(post.id, userId) } }) {
                    // The draft is cleared on opening, so text typed for a request is not sent as
                    // a comment.
                    opened = post
                    editId = ""
                    text = ""
                }
            } else {
                postCard(post, CommentEditItem, CommentDeleteItem, { edit(post) }, { send { deletePrayerRequest(post.id, userId) } })
            }
        }
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(if (opened == null) R.string.prayer_request_hint else R.string.prayer_comment_hint)) }
            )
            Button(onClick = {
                if (userId.isEmpty()) {
                    utils.ToastMessage(mainActivity, mainActivity.getString(R.string.sign_in_first))
                } else if (text.isNotBlank()) {
                    // The id is captured before `editId` is cleared below, because `send` builds
                    // its call later in a coroutine.
                    val saved = text.trim()
                    val id = editId
                    send { savePrayerRequest(id, requestId, userId, saved) }
                    // Editing the open request copies the new text into `opened` so its card
                    // updates before the reload. A new post has id "", which never equals
                    // `opened?.id` (null on the list).
                    if (id == opened?.id) opened = opened?.copy(text = saved)
                    editId = ""
                    text = ""
                }
            }, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.send)) }
        }
    }
}

/** A request or comment; the user's own carry a menu with Edit and Delete. */
@Composable
private fun postCard(
    post: prayerpost,
    editItem: @Composable RowScope.() -> Unit,
    deleteItem: @Composable RowScope.() -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onOpen: (() -> Unit)? = null
) {
    var menu by remember { mutableStateOf(false) }
    Row {
        Column(Modifier.weight(1f)) {
            // An empty `request_id` marks a top-level request, which gets the comment count after
            // the date, or "0" when the server sends none.
            textCard(post.text, post.date + if (post.request_id == "") "  ·  " + stringResource(R.string.prayer_comments, post.comments ?: "0") else "", onOpen)
        }
        // The menu is shown only when the server marks the post as the user's with "1".
        if (post.is_mine == "1") Box {
            IconButton(onClick = { menu = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.prayer_menu), tint = if (darkmode.value) Color.White else Color.Gray)
            }
            DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                // The menu closes before the action runs.
                DropdownMenuItem(onClick = { menu = false; onEdit() }, content = editItem)
                DropdownMenuItem(onClick = { menu = false; onDelete() }, content = deleteItem)
            }
        }
    }
}

/*
 * Builds a callback that always hides the logout dialog first, then reads the stored user id and
 * account login type through utils.sharedHelper and picks the screen change to run.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.home.LogouScreenChanges

// Closes the logout dialog and signs out for account login types "1" and "6"
internal fun LogoutAction(
    openLogOutDialog: MutableState<Boolean>,
    mainActivity: MainActivity
) = object : Function0<Unit> {
    override fun invoke() {
        // The dialog is hidden before any check, so it closes even when no user id is stored.
        openLogOutDialog.value = false
        val user_id = utils.sharedHelper.getString(mainActivity, "user_id")
        // The !! throws if no user id string comes back; an empty id skips the login-type check.
        if (user_id!!.length != 0) {
            val accoutlogin = utils.sharedHelper.getString(
                mainActivity,
                utils.KEY_ACCOUNT_LOGIN
            )
            // Type "2" and any unlisted value match no action-taking branch, so nothing further
            // happens.
            when (accoutlogin) {
                "1" -> {
                    LogouScreenChanges(mainActivity)
                }
                "2" -> {
                }
                "6" -> {
                    LogouScreenChanges(mainActivity)
                }
            }
        }
    }
}

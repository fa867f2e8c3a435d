package com.velrovan.bibliatakatifuinswahili.view.home

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * Signs the user out on this phone: the stored account and profile prefs are emptied, so the
 * settings read "" for user_id and offer the login screen again.
 */
fun LogouScreenChanges(mainActivity: MainActivity) {
    utils.sharedHelper.putString(mainActivity, "user_id", "")
    utils.sharedHelper.putString(mainActivity, utils.KEY_ACCOUNT_LOGIN, "")
    utils.sharedHelper.putString(mainActivity, "user_name", "")
    utils.sharedHelper.putString(mainActivity, "user_mail", "")
    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.logout_done))
}

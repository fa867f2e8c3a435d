/*
 * On invoke, changes the stored APPACTIVITY_ENABLE preference from OPEN to CLOSE. Any other stored
 * value, including null, is left as it is.
 */
package com.velrovan.bibliatakatifuinswahili.view

import com.velrovan.bibliatakatifuinswahili.MainActivity

class OpenAppActivityAction(
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() = with(mainActivity) {
        if (utils.sharedHelper.getString(this, "APPACTIVITY_ENABLE") == "OPEN") {
            utils.sharedHelper.putString(this, "APPACTIVITY_ENABLE", "CLOSE")
        }
    }
}

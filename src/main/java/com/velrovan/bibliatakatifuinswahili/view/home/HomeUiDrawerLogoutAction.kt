/*
 * Logout callback handed to the theme-5 drawer; it runs the same two steps as the account logout
 * action: snackbar open first, then logout screen changes.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import com.velrovan.bibliatakatifuinswahili.MainActivity

internal class HomeUiDrawerLogoutAction(
    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        LogouScreenChanges(mainActivity)
    }
}

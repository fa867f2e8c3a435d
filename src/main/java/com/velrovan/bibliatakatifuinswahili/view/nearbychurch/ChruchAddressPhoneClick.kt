/*
 * Click handler that implements Function0, so it can serve as an onClick. Each time it is invoked,
 * it passes the activity and the stored phone number to utils.openDialPad.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils

class ChruchAddressPhoneClick(private val mainActivity: MainActivity,private val phoneNo:String): Function0<Unit> {
    override fun invoke() {

        dialPhone()
    }
    private fun dialPhone() {
        utils.openDialPad(mainActivity,phoneNo ?: "")
    }
}

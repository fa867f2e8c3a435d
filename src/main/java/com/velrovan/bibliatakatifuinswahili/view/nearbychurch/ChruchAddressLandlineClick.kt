/*
 * Click handler that implements Function0, so it can be passed straight as an onClick. Each time
 * it is invoked, it hands the activity and the stored landline string to utils.openDialPad.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils

class ChruchAddressLandlineClick(private val mainActivity: MainActivity,private val landline:String): Function0<Unit> {
    override fun invoke() {

        dialLandline()
    }

    private fun dialLandline() {
       utils.openDialPad(mainActivity,landline ?: "")
    }

}

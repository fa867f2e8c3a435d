package com.velrovan.bibliatakatifuinswahili.view.AlarmScreens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.velrovan.bibliatakatifuinswahili.MainActivity

/**
 * Before API 33 posting notifications needs no permission, so the check always passes there.
 */
fun isPostNotificationpermissionEnabledHome(mainActivity: MainActivity): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            mainActivity,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else true
}

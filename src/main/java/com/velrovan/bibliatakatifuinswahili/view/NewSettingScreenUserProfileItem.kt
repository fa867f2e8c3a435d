/*
 * Renders the user profile entry of the settings list, but only for a logged-in user. It passes
 * the current dark flag and the theme color, and replaces a null name, mail or image URL with an
 * empty string.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class NewSettingScreenUserProfileItem(
    private val isUserLoggedIn: Boolean,
    private val isDark: MutableState<Boolean>,
    private val themeColor: Color,
    private val userName: String?,
    private val userMailId: String?,
    private val profileImageUrl: String?
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // When the user is logged out, this item composes nothing at all.
        if (isUserLoggedIn) {
            UserProfileView(
                isDark = isDark.value,
                themeColor = themeColor,
                userName = userName ?: "",
                userMailId = userMailId ?: "",
                userImage = profileImageUrl ?: ""
            )
        }
    }
}

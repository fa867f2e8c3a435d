/*
 * Drives the login screen from the settings menu under Robolectric, against the replacement
 * server. Each test signs in one way and checks the user_id and KEY_ACCOUNT_LOGIN values the app
 * stored. It then leaves through leaveAccount, which confirms a settings item and expects user_id
 * to be empty.
 */
package com.velrovan.bibliatakatifuinswahili

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J36: signing in through the server, logging out and deleting the account from the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    /**
     * Outer rules wrap inner ones, so the server runs and the preferences are written before the
     * activity launches and reads them.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "HOMESCREEN" to "themesixhomeScreen"))
        .around(composeRule)

    private fun pref(key: String) = utils.sharedHelper.getString(ApplicationProvider.getApplicationContext(), key)

    /**
     * Each tap first waits for the next screen's text, since navigation and screens appear
     * asynchronously.
     */
    private fun openLogin() {
        composeRule.waitForText("Mwanzo")
        composeRule.onNodeWithContentDescription("Mipangilio").performClick()
        composeRule.waitForText("User Account")
        composeRule.onNodeWithText("User Account").performClick()
        composeRule.waitForText("Ingia kwa Facebook")
    }

    /** Taps the account item, confirms it, and checks that the user is forgotten. */
    private fun leaveAccount(item: String, confirm: String) {
        // The item may lie below the visible part of the settings list, so it is scrolled into
        // view before the tap.
        composeRule.onNode(hasScrollAction()).performScrollToNode(hasText(item))
        composeRule.onNodeWithText(item).performClick()
        composeRule.waitForText(confirm)
        composeRule.onNodeWithText(confirm).performClick()
        composeRule.waitForText("User Account")
        assertEquals("", pref("user_id"))
    }

    @Test fun mailSignInFindsTheServersUserAndLogoutForgetsIt() {
        openLogin()
        // Fills the name and mail fields, found by their label text.
        composeRule.onNodeWithText("Jina").performTextInput("Neema Mollel")
        composeRule.onNodeWithText("Barua pepe").performTextInput("neema@example.com")
        composeRule.onNodeWithText("Ingia kwa barua pepe").performClick()
        composeRule.waitForText("neema@example.com")
        // Mail sign-in is expected to store the server's user 101 and login kind 6.
        assertEquals("101", pref("user_id"))
        assertEquals("6", pref(utils.KEY_ACCOUNT_LOGIN))

        leaveAccount("Logout", "Toka")
    }

    @Test fun facebookSignInMakesANewUserWhoseAccountCanBeDeleted() {
        openLogin()
        composeRule.onNodeWithText("Ingia kwa Facebook").performClick()
        // The Facebook button opens a platform AlertDialog rather than Compose content, so its
        // name field is reached through the dialog's view tree.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.allViews.filterIsInstance<EditText>().first().setText("Amani Juma")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        composeRule.waitForText("Amani Juma")
        // This sign-in expects a newly made user 103 and login kind 3.
        assertEquals("103", pref("user_id"))
        assertEquals("3", pref(utils.KEY_ACCOUNT_LOGIN))

        leaveAccount("Delete Account", "Futa akaunti yangu")
    }
}

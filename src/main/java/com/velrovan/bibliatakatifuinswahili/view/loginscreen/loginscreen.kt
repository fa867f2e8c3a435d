/*
 * Runs the sign-in screen, with Facebook ("3") or with a typed name and mail ("6"). Both buttons
 * call one shared signIn lambda. It flips signingIn, which swaps the form for a spinner, and makes
 * the blocking socialLogin call on the IO dispatcher. Back on the main thread it either hands the
 * login_failed string to utils.ToastMessage or stores the account in utils.sharedHelper and pops
 * the screen. While signingIn is true the buttons are not composed, so a second sign-in cannot
 * start during the first.
 */
package com.velrovan.bibliatakatifuinswahili.view.loginscreen

import android.graphics.Color.parseColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.ThemeschangeBackIcon
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.settingTopBar
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Signs in with Facebook ("3") or with a name and mail ("6"). The server gives the account's
 * user_id, which is stored with the name, mail and the way of signing in; then the screen closes.
 */
@Composable
fun loginscreen(mainActivity: MainActivity, navController: NavHostController) {
    // Name and mail live in remembered state, so they survive recomposition but reset when the
    // screen leaves composition.
    val name = remember { mutableStateOf("") }
    val mail = remember { mutableStateOf("") }
    val signingIn = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // theme.value must be a colour string that android.graphics.Color.parseColor accepts, such as
    // "#RRGGBB". It is parsed again on each recomposition.
    val themeColor = Color(parseColor(theme.value))
    // The arguments are the login type, the social id, the user name and the user mail, in that
    // order. The Facebook button passes ("3", Facebook user id, profile name, ""). The mail button
    // passes ("6", mail, trimmed name, mail), so the mail is also the social id.
    val signIn = { loginType: String, socialId: String, userName: String, userMail: String ->
        signingIn.value = true
        scope.launch(Dispatchers.Main) {
            // execute() blocks, so it runs on Dispatchers.IO. runCatching turns a thrown network
            // error into a null response, which then takes the failure branch below.
            val response = withContext(Dispatchers.IO) {
                runCatching { Api.liveserverolybible().socialLogin(loginType, socialId, userName, userMail).execute() }.getOrNull()
            }
            // signingIn is reset before the outcome is checked, so after a failure the form comes
            // back for another try.
            signingIn.value = false
            // A user counts only if the HTTP status is successful, result equals "1" and data
            // holds at least one row. Only the first row is used. A 500 status, result "0" or an
            // empty data list all give null.
            val user = response?.body()?.takeIf { response.isSuccessful && it.result == "1" }?.data?.firstOrNull()
            if (user == null) {
                utils.ToastMessage(mainActivity, mainActivity.getString(R.string.login_failed))
            } else {
                // All four values are written before popBackStack, so they are stored by the time
                // the screen closes. KEY_ACCOUNT_LOGIN holds "3" or "6".
                utils.sharedHelper.putString(mainActivity, "user_id", user.user_id)
                utils.sharedHelper.putString(mainActivity, utils.KEY_ACCOUNT_LOGIN, loginType)
                utils.sharedHelper.putString(mainActivity, "user_name", user.name)
                utils.sharedHelper.putString(mainActivity, "user_mail", user.email)
                navController.popBackStack()
            }
        }
    }
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(R.string.login)) { ThemeschangeBackIcon(navController) } },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { padding ->
        Column(Modifier.padding(padding).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                mainActivity.getString(R.string.login_banner),
                color = if (darkmode.value) Color.White else Color.Black,
                fontSize = getNonScaledSp(16),
                textAlign = TextAlign.Center
            )
            // During a sign-in only the banner and the spinner show. return@Column skips the
            // button and fields below.
            if (signingIn.value) {
                CircularProgressIndicator(Modifier.padding(20.dp), color = themeColor)
                return@Column
            }
            Button(
                onClick = {
                    LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), object : FacebookCallback<LoginResult> {
                        override fun onSuccess(result: LoginResult) {
                            // Only public_profile is requested, so no mail is sent for Facebook.
                            // The name falls back to "" when no current Profile is loaded.
                            signIn("3", result.accessToken.userId, Profile.getCurrentProfile()?.name ?: "", "")
                        }

                        // Cancelling the Facebook dialog leaves the screen as it was; signIn is
                        // never called.
                        override fun onCancel() {}
                    })
                    LoginManager.getInstance().logInWithReadPermissions(mainActivity, listOf("public_profile"))
                },
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF1877F2))
            ) { Text(mainActivity.getString(R.string.login_facebook), color = Color.White) }
            OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text(mainActivity.getString(R.string.login_name)) })
            // The mail is trimmed on every keystroke, so leading or trailing spaces never reach
            // the field or the check below.
            OutlinedTextField(mail.value, { mail.value = it.trim() }, Modifier.fillMaxWidth(), label = { Text(mainActivity.getString(R.string.login_mail)) })
            // The button is enabled only for a non-blank name and a mail matching
            // Patterns.EMAIL_ADDRESS. For example, a name of "  " or a mail of "a@b" keeps it
            // disabled.
            Button(
                onClick = { signIn("6", mail.value, name.value.trim(), mail.value) },
                enabled = name.value.isNotBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(mail.value).matches(),
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)
            ) { Text(mainActivity.getString(R.string.login_email), color = Color.White) }
        }
    }
}

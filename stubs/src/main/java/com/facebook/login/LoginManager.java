// Stand-in for the Facebook sign-in SDK's LoginManager: no Facebook server is reached. Signing in
// asks for the user's Facebook name in a plain dialog; the account id is made from that name.
// The registered callback hears the result, and Profile holds the signed-in user until logOut().
package com.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() { return instance; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        EditText name = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Facebook")
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String userName = name.getText().toString().trim();
                    if (userName.isEmpty()) { callback.onCancel(); return; }
                    String userId = "fb" + Integer.toHexString(userName.toLowerCase().hashCode());
                    Profile.setCurrentProfile(new Profile(userName));
                    callback.onSuccess(new LoginResult(new AccessToken(userId)));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
    }

    public void logOut() { Profile.setCurrentProfile(null); }
}

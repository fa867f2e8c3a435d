// Stand-in for the Facebook sign-in SDK's LoginManager: one shared instance that remembers
// whether a Facebook sign-in is open; logOut() forgets it.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private boolean signedIn;

    public static LoginManager getInstance() { return instance; }

    public void logOut() { signedIn = false; }
}

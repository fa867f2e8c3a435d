// Stand-in for the Facebook SDK's CallbackManager: the handle a sign-in callback is registered
// with; the stand-in keeps nothing in it.
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() { return new CallbackManager() { }; }
    }
}

// Stand-in for ExoPlayer's DefaultHttpDataSource; nothing is fetched.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSource {
    public static class Factory {
        public Factory setAllowCrossProtocolRedirects(boolean allow) { return this; }
    }
}

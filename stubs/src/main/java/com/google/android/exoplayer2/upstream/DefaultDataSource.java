// Stand-in for ExoPlayer's DefaultDataSource; nothing is read.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSource {
    public static class Factory {
        public Factory(Context context, DefaultHttpDataSource.Factory baseFactory) { }
    }
}

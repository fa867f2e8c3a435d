// Stand-in for ExoPlayer's DefaultMediaSourceFactory; it only carries the data source factory.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

public class DefaultMediaSourceFactory {
    public DefaultMediaSourceFactory(DefaultDataSource.Factory dataSourceFactory) { }
}

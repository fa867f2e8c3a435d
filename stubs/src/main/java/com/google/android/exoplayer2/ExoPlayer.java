// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves.
// It plays nothing: it keeps the media item and the play flag that the app sets.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

public class ExoPlayer {
    private MediaItem mediaItem;
    private boolean playWhenReady;

    public MediaItem getMediaItem() { return mediaItem; }
    public void setMediaItem(MediaItem mediaItem) { this.mediaItem = mediaItem; }
    public boolean getPlayWhenReady() { return playWhenReady; }
    public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }
    public void prepare() { }

    public static class Builder {
        public Builder(Context context) { }
        public Builder setMediaSourceFactory(DefaultMediaSourceFactory factory) { return this; }
        public ExoPlayer build() { return new ExoPlayer(); }
    }
}

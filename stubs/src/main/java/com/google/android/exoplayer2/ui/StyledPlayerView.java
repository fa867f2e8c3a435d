// Stand-in for ExoPlayer's StyledPlayerView: a dark box that shows the address of the media item
// its player holds, in place of the video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.ExoPlayer;

public class StyledPlayerView extends FrameLayout {
    private final TextView label;
    private ExoPlayer player;

    public StyledPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ExoPlayer getPlayer() { return player; }

    /**
     * Only stores the player, unlike ExoPlayer's view, which attaches its video output and
     * controls. The label reads it only when attached to a window.
     */
    public void setPlayer(ExoPlayer player) { this.player = player; }

    public void setShowNextButton(boolean show) { }
    public void setShowPreviousButton(boolean show) { }
    public void setShowBuffering(int mode) { }
    public void setResizeMode(int mode) { }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player != null && player.getMediaItem() != null) label.setText(String.valueOf(player.getMediaItem().uri));
    }
}

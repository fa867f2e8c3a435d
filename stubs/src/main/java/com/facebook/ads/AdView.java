// Stand-in for the Facebook Audience Network banner view: no ad network is reached; loadAd() shows
// a grey box with the word "Ad" and the placement ID, the size the app asked for.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (size.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() { setText("Ad " + placementId); }

    public void destroy() { setText(""); }
}

// Stand-in for the ad SDK's banner view (an ad service is not rebuilt): loadAd shows a placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        // Fetches nothing; the text depends only on "npa" equalling "1".
        setText("1".equals(request.extras.getString("npa"))
                ? "Test ad (non-personalized)" : "Test ad");
    }
}

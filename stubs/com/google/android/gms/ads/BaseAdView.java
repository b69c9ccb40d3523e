// Stand-in for the ads SDK's base banner view: shows a plain "Ad" box of the set size, loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private final TextView box;

    public BaseAdView(Context context) {
        super(context);
        box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        box.setTextColor(Color.DKGRAY);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The id is dropped here, where the ads SDK keeps it and throws IllegalStateException when it
     * is set a second time.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        box.setLayoutParams(new LayoutParams(Math.round(size.widthDp * density),
                Math.round(size.heightDp * density), Gravity.CENTER));
    }

    /** Nothing is fetched. */
    public void loadAd(AdRequest request) {
    }

    /** Drops the box. */
    public void destroy() {
        removeAllViews();
    }

    public void pause() {
    }

    public void resume() {
    }
}

// Stand-in for the ads SDK's base banner view: shows a plain "Ad" box of the set size, loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import a2.d_2;
import a2.e_2;

public class b_2 extends FrameLayout {
    private final TextView box;
    private String adUnitId;
    private e_2 adSize;
    private d_2 request;
    private boolean paused;

    public b_2(Context context) {
        super(context);
        box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        box.setTextColor(Color.DKGRAY);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 size) {
        this.adSize = size;
        float density = getResources().getDisplayMetrics().density;
        box.setLayoutParams(new LayoutParams(Math.round(size.widthDp * density),
                Math.round(size.heightDp * density), Gravity.CENTER));
    }

    /** Load: keeps the request; nothing is fetched. */
    public void b(d_2 request) {
        this.request = request;
    }

    /** Destroy: drops the request and the box. */
    public void a() {
        request = null;
        removeAllViews();
    }

    /** Pause. */
    public void c() {
        paused = true;
    }

    /** Resume. */
    public void d() {
        paused = false;
    }

    public String getAdUnitId() { return adUnitId; }

    public e_2 getAdSize() { return adSize; }

    public d_2 getRequest() { return request; }

    public boolean isPaused() { return paused; }
}

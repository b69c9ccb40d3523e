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
    }

    public void setAdSize(e_2 size) {
        float density = getResources().getDisplayMetrics().density;
        box.setLayoutParams(new LayoutParams(Math.round(size.widthDp * density),
                Math.round(size.heightDp * density), Gravity.CENTER));
    }

    /** Load: nothing is fetched. */
    public void b(d_2 request) {
    }

    /** Destroy: drops the box. */
    public void a() {
        removeAllViews();
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}

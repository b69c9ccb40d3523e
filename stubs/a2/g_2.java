// Stand-in for the ads SDK's banner view: named calls over the base view's short ones.
package a2;

import android.content.Context;

public class g_2 extends com.google.android.gms.ads.b_2 {
    public g_2(Context context) {
        super(context);
    }

    public void loadAd(d_2 request) { b(request); }

    public void destroy() { a(); }

    public void pause() { c(); }

    public void resume() { d(); }
}

// Stand-in for the ads SDK's flag table: the flags the app reads, set up with a context.
package e3;

import android.content.Context;

public final class fo {
    /** Whether SDK start-up is available in this session. */
    public static final bo<Boolean> i3 = new bo<>("init_available", true);
    public static Context context;

    public static void a(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }
}

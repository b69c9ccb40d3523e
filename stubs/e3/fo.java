// Stand-in for the ads SDK's flag table: the flags the app reads; a(context) sets up nothing.
package e3;

import android.content.Context;

public final class fo {
    /** Whether SDK start-up is available in this session. */
    public static final bo<Boolean> i3 = new bo<>(true);

    public static void a(Context ctx) {
    }
}

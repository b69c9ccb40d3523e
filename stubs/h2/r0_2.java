// Stand-in for the ads SDK's logger: writes each message to android.util.Log.
package h2;

import android.util.Log;

public final class r0_2 {
    private static final String TAG = "Ads";

    public static void d(String msg) { Log.d(TAG, msg); }

    public static void f(String msg) { Log.i(TAG, msg); }

    public static void g(String msg, Throwable t) { Log.w(TAG, msg, t); }

    public static void j(String msg, Throwable t) { Log.e(TAG, msg, t); }

    public static void l(String msg, Throwable t) { Log.w(TAG, msg, t); }
}

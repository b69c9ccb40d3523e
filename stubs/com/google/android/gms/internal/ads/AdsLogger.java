// Stand-in for the ads SDK's logger: writes each message to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLogger {
    private static final String TAG = "Ads";

    public static void debug(String msg) { Log.d(TAG, msg); }

    public static void info(String msg) { Log.i(TAG, msg); }

    public static void warn(String msg, Throwable t) { Log.w(TAG, msg, t); }

    public static void error(String msg, Throwable t) { Log.e(TAG, msg, t); }

    public static void warnRemoteCall(String msg, Throwable t) { Log.w(TAG, msg, t); }
}

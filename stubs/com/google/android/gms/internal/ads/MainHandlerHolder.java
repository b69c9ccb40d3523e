// Stand-in for the ads SDK's main-thread handler holder.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}

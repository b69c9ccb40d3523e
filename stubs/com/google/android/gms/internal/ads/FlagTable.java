// Stand-in for the ads SDK's flag table: the flags the app reads; initialize sets up nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FlagTable {
    /** Whether SDK start-up is available in this session. */
    public static final FeatureFlag<Boolean> STARTUP_AVAILABLE = new FeatureFlag<>(true);

    public static void initialize(Context ctx) {
    }
}

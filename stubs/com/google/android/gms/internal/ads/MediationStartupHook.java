// Stand-in for the ads SDK's mediation start-up hook: initialize(context, extra) does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class MediationStartupHook {
    public static MediationStartupHook instance;

    public void initialize(Context context, Object extra) {
    }
}

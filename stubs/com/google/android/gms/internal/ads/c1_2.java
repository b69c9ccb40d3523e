// Stand-in for the ads SDK's mediation listener: holds the remote listener and records load failures.
package com.google.android.gms.internal.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;

import a2.i_2;
import e3.gw;
import h2.r0_2;

public final class c1_2 implements j2.e_2, j2.h_2 {
    public final gw e;
    /** Native ad mapper. */
    public Object f;
    /** Custom template ad. */
    public Object g;
    public AbstractAdViewAdapter failedAdapter;
    public i_2 bannerError;
    public i_2 otherError;

    public c1_2(gw listener) {
        this.e = listener;
    }

    public void e(AbstractAdViewAdapter adapter, i_2 error) {
        r0_2.d("Adapter called onAdFailedToLoad (banner): " + (error == null ? null : error.code));
        failedAdapter = adapter;
        bannerError = error;
    }

    public void l(AbstractAdViewAdapter adapter, i_2 error) {
        r0_2.d("Adapter called onAdFailedToLoad: " + (error == null ? null : error.code));
        failedAdapter = adapter;
        otherError = error;
    }
}

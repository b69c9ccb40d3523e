// Stand-in for the ads SDK's mediation listener: holds the remote listener and records load failures.
package com.google.android.gms.internal.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationNativeListener;

/**
 * Load failures are only logged and kept in fields here and never reach remoteListener, unlike the
 * ads SDK's listener, which passes them on to its remote listener.
 */
public final class MediationListener implements MediationBannerListener, MediationNativeListener {
    public final RemoteMediationListener remoteListener;
    public Object nativeMapper;
    public Object customTemplateAd;
    public AbstractAdViewAdapter failedAdapter;
    public LoadAdError bannerError;
    public LoadAdError otherError;

    public MediationListener(RemoteMediationListener listener) {
        this.remoteListener = listener;
    }

    public void onBannerAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error) {
        AdsLogger.debug("Adapter called onAdFailedToLoad (banner): " + (error == null ? null : error.code));
        failedAdapter = adapter;
        bannerError = error;
    }

    public void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error) {
        AdsLogger.debug("Adapter called onAdFailedToLoad: " + (error == null ? null : error.code));
        failedAdapter = adapter;
        otherError = error;
    }
}

// Stand-in for the ads SDK's ad listener base: every event does nothing unless overridden.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdClickListener;

public abstract class AdListener implements AdClickListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}

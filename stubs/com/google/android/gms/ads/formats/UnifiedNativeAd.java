// Stand-in for the ads SDK's native ad base and its loaded-listener type.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
    }
}

// Stand-in for the ads SDK's custom-template native ad and its loaded/click listener types.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    interface OnCustomTemplateAdLoadedListener {
    }

    interface OnCustomClickListener {
    }
}

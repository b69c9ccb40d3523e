/*
 * Relays AdListener events for a native ad to a mediation listener, using the same steps as
 * BannerListener: cast to MediationListener, null check, main-thread check, log, call
 * remoteListener, and log any RemoteException. Impressions and clicks are filtered. They pass when
 * the listener holds a customTemplateAd, or else when its nativeMapper is a NativeAdData whose
 * matching override flag is set. NativeAdData's constructor sets both flags true, so a mapper
 * built by it passes until a flag is cleared. onAdLoaded forwards nothing, and load failures go to
 * onAdFailedToLoad.
 */
package app.ads;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.MediationListener;

import java.util.Objects;

public final class InterstitialListener extends AdListener implements NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener, NativeCustomTemplateAd.OnCustomClickListener {
    /**
     * Sent back as the source adapter on a load failure only.
     */
    public final AbstractAdViewAdapter adapter_;
    public final MediationNativeListener mediationListener;

    @Override
    public final void onAdClosed() {
        MediationListener listener = (MediationListener) this.mediationListener;
        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLogger.debug("Adapter called onAdClosed.");

        try {
            listener.remoteListener.onAdClosed();
        } catch (RemoteException e) {
            AdsLogger.warnRemoteCall("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdImpression() {
        MediationListener listener = (MediationListener) this.mediationListener;
        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

        // Always forwarded when customTemplateAd is set; else nativeMapper must hold a NativeAdData
        // whose overrideImpressionRecording is true.
        NativeAdData nativeAdData = (NativeAdData) listener.nativeMapper;
        // The cast just above runs before this check, so a nativeMapper of another type throws
        // ClassCastException even when customTemplateAd is set.
        if (listener.customTemplateAd == null) {
            if (nativeAdData == null) {
                // No ad is present, so the generic remote-call warning is logged with no exception
                // and the impression is dropped.
                AdsLogger.warnRemoteCall("#007 Could not call remote method.", (RemoteException) null);
                return;
            }

            // Example: with customTemplateAd null and overrideImpressionRecording false, the debug
            // message below is logged and remoteListener is not called; with the flag true,
            // control falls through to the forward at the end.
            if (!nativeAdData.overrideImpressionRecording) {
                AdsLogger.debug("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                return;
            }
        }

        AdsLogger.debug("Adapter called onAdImpression.");
        try {
            listener.remoteListener.onAdImpression();
        } catch (RemoteException e) {
            AdsLogger.warnRemoteCall("#007 Could not call remote method.", e);
        }
    }

    /**
     * onAdLoaded forwards nothing.
     */
    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
        MediationListener listener = (MediationListener) this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLogger.debug("Adapter called onAdOpened.");

        try {
            listener.remoteListener.onAdOpened();
        } catch (RemoteException e) {
            AdsLogger.warnRemoteCall("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdClicked() {
        MediationListener listener = (MediationListener) this.mediationListener;
        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // Like onAdImpression, but gated on overrideClickHandling. With both ad fields null, the
        // click is dropped after logging.
        NativeAdData nativeAdData = (NativeAdData) listener.nativeMapper;
        // The NativeAdData cast above runs first, so a mapper of another type throws before
        // customTemplateAd is looked at.
        if (listener.customTemplateAd == null) {
            if (nativeAdData == null) {
                AdsLogger.warnRemoteCall("#007 Could not call remote method.", (RemoteException)null);
                return;
            }

            // A mapper built by NativeAdData passes here unless overrideClickHandling was set to
            // false after construction.
            if (!nativeAdData.overrideClickHandling) {
                AdsLogger.debug("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                return;
            }
        }

        AdsLogger.debug("Adapter called onAdClicked.");

        try {
            listener.remoteListener.onAdClicked();
        } catch (RemoteException e) {
            AdsLogger.warnRemoteCall("#007 Could not call remote method.", e);
        }
    }

    /**
     * Stores both references without checks; the callbacks cast and null-check mediationListener
     * on each call.
     */
    public InterstitialListener(AbstractAdViewAdapter adapter, MediationNativeListener mediationListener) {
        this.adapter_ = adapter;
        this.mediationListener = mediationListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A failed load goes to onAdFailedToLoad, whereas BannerListener uses onBannerAdFailedToLoad.
        ((MediationListener) mediationListener).onAdFailedToLoad(adapter_, error);
    }
}

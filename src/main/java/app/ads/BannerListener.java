/*
 * Bridges Google Mobile Ads banner callbacks to a mediation listener. Each callback casts
 * mediationListener to MediationListener, rejects a null one, requires the main thread, logs which
 * event arrived and forwards it to the listener's remoteListener. A RemoteException is logged and
 * swallowed, so the ad view's callback returns normally. Load failures skip the thread check and
 * logging and go straight to onBannerAdFailedToLoad with the stored adapter. Both fields are fixed
 * at construction and shared by all the callbacks.
 */
package app.ads;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.internal.ads.AdClickListener;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.MediationListener;

import java.util.Objects;

public final class BannerListener extends AdListener implements AppEventListener, AdClickListener {
    /**
     * Used only as the source adapter passed back on a load failure; the other callbacks do not
     * read it.
     */
    public final AbstractAdViewAdapter adapter_;
    /**
     * Declared as MediationBannerListener but used only through a MediationListener cast, so any
     * other implementation makes each callback throw ClassCastException.
     */
    public final MediationBannerListener mediationListener;

    /**
     * Unlike the other callbacks, no null, thread or logging step runs here; a null listener fails
     * with NullPointerException at the call itself.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        ((MediationListener) mediationListener).onBannerAdFailedToLoad(adapter_, error);
    }

    @Override
    public final void onAdClicked() {
        // mediationListener must be a MediationListener, or this cast throws.
        MediationListener listener = (MediationListener) this.mediationListener;

        Objects.requireNonNull(listener);
        // Runs before the log and the remote call, so a call off the main thread stops here and
        // nothing is forwarded.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLogger.debug("Adapter called onAdClicked.");

        // A failure on the remote side is only logged; the callback neither retries nor rethrows.
        try {
            listener.remoteListener.onAdClicked();
        } catch (RemoteException e) {
            AdsLogger.warnRemoteCall("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdLoaded() {
        MediationListener listener = (MediationListener) this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLogger.debug("Adapter called onAdLoaded.");

        try {
            listener.remoteListener.onAdLoaded();
        } catch (RemoteException e) {
            AdsLogger.warnRemoteCall("#007 Could not call remote method.", e);
        }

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

    /**
     * Nothing is checked here: a null or wrongly typed listener is only noticed when a callback
     * runs.
     */
    public BannerListener(AbstractAdViewAdapter adapter, MediationBannerListener mediationListener) {
        this.adapter_ = adapter;
        this.mediationListener = mediationListener;
    }

    @Override
    public final void onAppEvent(String name, String data) {
        MediationListener listener = (MediationListener) this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLogger.debug("Adapter called onAppEvent.");

        try {
            // The event name and data are passed on unchanged.
            listener.remoteListener.onAppEvent(name, data);
        } catch (RemoteException e) {
            AdsLogger.warnRemoteCall("#007 Could not call remote method.", e);
        }

    }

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
}

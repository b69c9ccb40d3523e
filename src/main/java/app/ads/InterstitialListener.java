package app.ads;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.c1_2;

import e3.gw;

import h2.r0_2;

import java.util.Objects;

/**
 * Interstitial and native events. Impressions and clicks are filtered before they are forwarded.
 */
public final class InterstitialListener extends a2.b_2 implements c2.e_2.a_2, c2.g_2.a_2, c2.e_2.b_2 {
    public final AbstractAdViewAdapter adapter_;
    public final j2.h_2 mediationListener;

    @Override
    public final void b() {
        c1_2 listener = (c1_2)this.mediationListener;
        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        r0_2.d("Adapter called onAdClosed.");

        try {
            ((gw)listener.e).d();
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void d() {
        c1_2 listener = (c1_2)this.mediationListener;
        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

        // When g is set, the impression is always forwarded. Otherwise f must hold a NativeAdData
        // whose overrideImpressionRecording is true.
        NativeAdData nativeAdData = (NativeAdData)listener.f;
        if (listener.g == null) {
            if (nativeAdData == null) {
                // A missing NativeAdData is logged with a null exception, and the impression is
                // dropped.
                r0_2.l("#007 Could not call remote method.", (RemoteException) null);
                return;
            }

            if (!nativeAdData.overrideImpressionRecording) {
                r0_2.d("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                return;
            }
        }

        r0_2.d("Adapter called onAdImpression.");
        try {
            ((gw)listener.e).j();
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * e forwards nothing.
     */
    @Override
    public final void e() {
    }

    @Override
    public final void f() {
        c1_2 listener = (c1_2)this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        r0_2.d("Adapter called onAdOpened.");

        try {
            ((gw) listener.e).h();
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void r() {
        c1_2 listener = (c1_2)this.mediationListener;
        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // This mirrors d, but gates on overrideClickHandling. When g is null and f is null, the
        // click is dropped after logging.
        NativeAdData nativeAdData = (NativeAdData)listener.f;
        if (listener.g == null) {
            if (nativeAdData == null) {
                r0_2.l("#007 Could not call remote method.", (RemoteException)null);
                return;
            }

            if (!nativeAdData.overrideClickHandling) {
                r0_2.d("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                return;
            }
        }

        r0_2.d("Adapter called onAdClicked.");

        try {
            ((gw)listener.e).b();
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }
    }

    public InterstitialListener(AbstractAdViewAdapter adapter, j2.h_2 mediationListener) {
        this.adapter_ = adapter;
        this.mediationListener = mediationListener;
    }

    @Override
    public final void c(a2.i_2 adRequest) {
        // A failed load goes to l, whereas BannerListener uses e.
        j2.h_2 mediation = mediationListener;
        AbstractAdViewAdapter adapter = this.adapter_;
        ((c1_2)mediation).l(adapter, adRequest);
    }
}

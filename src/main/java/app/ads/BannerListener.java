package app.ads;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.c1_2;

import e3.gw;
import e3.mj;

import h2.r0_2;

import java.util.Objects;

/**
 * Forwards banner events to the mediation listener. Each callback throws off the main thread. A
 * RemoteException from the remote call is logged and swallowed, so the caller never sees it.
 */
public final class BannerListener extends a2.b_2 implements b2.c_2, mj {
    public final AbstractAdViewAdapter adapter_;
    public final j2.e_2 mediationListener;

    @Override
    public final void c(a2.i_2 adRequest) {
        j2.e_2 mediation = mediationListener;
        AbstractAdViewAdapter adapter = this.adapter_;
        ((c1_2)mediation).e(adapter, adRequest);
    }

    @Override
    public final void r() {
        // mediationListener must be a c1_2, or this cast throws.
        c1_2 listener = (c1_2)this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        r0_2.d("Adapter called onAdClicked.");

        try {
            ((gw)listener.e).b();
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void e() {
        c1_2 listener = (c1_2)this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        r0_2.d("Adapter called onAdLoaded.");

        try {
            ((gw)listener.e).i();
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void f() {
        c1_2 listener = (c1_2)this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        r0_2.d("Adapter called onAdOpened.");

        try {
            ((gw)listener.e).h();
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }
    }

    public BannerListener(AbstractAdViewAdapter adapter, j2.e_2 mediationListener) {
        this.adapter_ = adapter;
        this.mediationListener = mediationListener;
    }

    @Override
    public final void a(String name, String data) {
        c1_2 listener = (c1_2)this.mediationListener;

        Objects.requireNonNull(listener);
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        r0_2.d("Adapter called onAppEvent.");

        try {
            ((gw)listener.e).o2(name, data);
        } catch (RemoteException e) {
            r0_2.l("#007 Could not call remote method.", e);
        }

    }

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
}

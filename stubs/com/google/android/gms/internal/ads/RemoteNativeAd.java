// Stand-in for the ads SDK's remote native ad: asset getters that may throw RemoteException.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteNativeAd {
    /** Headline. */
    String b() throws RemoteException;

    /** Body. */
    String f() throws RemoteException;

    /** Call to action. */
    String h() throws RemoteException;

    /** Advertiser. */
    String i() throws RemoteException;

    /** Star rating, -1 for none. */
    double j() throws RemoteException;

    /** Store. */
    String l() throws RemoteException;

    /** Price. */
    String k() throws RemoteException;

    /** Wrapped native object. */
    IObjectWrapper D() throws RemoteException;

    /** Remote video controller, or null. */
    Object o() throws RemoteException;
}

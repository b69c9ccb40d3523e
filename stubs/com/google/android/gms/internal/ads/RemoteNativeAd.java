// Stand-in for the ads SDK's remote native ad: asset getters that may throw RemoteException.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteNativeAd {
    /** Headline. */
    String getHeadline() throws RemoteException;

    /** Body. */
    String getBody() throws RemoteException;

    /** Call to action. */
    String getCallToAction() throws RemoteException;

    /** Advertiser. */
    String getAdvertiser() throws RemoteException;

    /** Star rating, -1 for none. */
    double getStarRating() throws RemoteException;

    /** Store. */
    String getStore() throws RemoteException;

    /** Price. */
    String getPrice() throws RemoteException;

    /** Wrapped native object. */
    IObjectWrapper getNativeObject() throws RemoteException;

    /** Remote video controller, or null. */
    Object getVideoController() throws RemoteException;
}

// Stand-in for the ads SDK's remote mediation listener; tests supply their own implementation.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface RemoteMediationListener {
    void onAdClicked() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAppEvent(String name, String data) throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdImpression() throws RemoteException;
}

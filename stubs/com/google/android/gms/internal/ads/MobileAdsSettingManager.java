// Stand-in for the ads SDK's settings manager: start-up state, listeners, client and request configuration.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.IObjectWrapper;

import loading.LoadListener;
import loading.LoadResult;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;
    private static final String VERSION = "1.1";

    /** Listeners waiting for start-up. */
    public final ArrayList<LoadListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public Client client;
    public boolean starting;
    public boolean started;
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, null);
    /** Status used when start-up is unavailable. */
    public LoadResult unavailableResult;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public String getVersionString() {
        return VERSION;
    }

    public LoadResult getLoadResult() {
        synchronized (lock) {
            if (unavailableResult != null) {
                return unavailableResult;
            }
            return new LoadResult();
        }
    }

    /** Makes the client once. */
    public void ensureClient(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new Client();
            }
        }
    }

    /**
     * Local settings client: keeps the callback; initialize() finishes start-up through it. Its calls
     * stand for remote ones, so they may throw RemoteException.
     */
    public static final class Client {
        public StartupCallback callback;
        public boolean started;

        public void setStartupCallback(StartupCallback callback) throws RemoteException { this.callback = callback; }

        public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        }

        public void t0(Object target, IObjectWrapper wrapper) throws RemoteException {
        }

        /** Nothing to load, so start-up completes at once. */
        public void initialize() throws RemoteException {
            if (started) {
                return;
            }
            started = true;
            if (callback != null) {
                callback.onStartupFinished();
            }
        }
    }
}

// Stand-in for the ads SDK's start-up callback: marks the manager started and tells its listeners.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import loading.LoadListener;
import loading.LoadResult;

public final class StartupCallback {
    private final MobileAdsSettingManager manager;

    public StartupCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    /** Start-up finished: each waiting listener is taken off the list and told once. */
    public void onStartupFinished() {
        List<LoadListener> waiting;
        LoadResult result;
        synchronized (manager.lock) {
            manager.starting = false;
            manager.started = true;
            waiting = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
            result = manager.getLoadResult();
        }
        for (LoadListener l : waiting) {
            l.onLoaded(result);
        }
    }
}

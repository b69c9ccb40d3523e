// Stand-in for the ads SDK's fallback start-up report: tells the listener unless it was already told.
package com.google.android.gms.internal.ads;

import loading.LoadListener;

public final class FallbackStartupReport implements Runnable {
    private final MobileAdsSettingManager manager;
    private final LoadListener listener;

    public FallbackStartupReport(MobileAdsSettingManager manager, LoadListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only a listener still waiting in the list is told, so it never hears twice.
        synchronized (manager.lock) {
            if (!manager.listeners.remove(listener)) {
                return;
            }
        }
        listener.onLoaded(manager.getLoadResult());
    }
}

// Stand-in for the ads SDK's fallback start-up report: tells the listener unless it was already told.
package e3;

import com.google.android.gms.internal.ads.d0_2;

import loading.LoadListener;

public final class i2_2 implements Runnable {
    private final d0_2 manager;
    private final LoadListener listener;

    public i2_2(d0_2 manager, LoadListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only a listener still waiting in the list is told, so it never hears twice.
        synchronized (manager.b) {
            if (!manager.a.remove(listener)) {
                return;
            }
        }
        listener.onLoaded(manager.c());
    }
}

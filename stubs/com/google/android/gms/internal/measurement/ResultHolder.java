// Stand-in for the measurement SDK's result holder: a task sets the value once, await(timeout) waits for it.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultHolder {
    private final CountDownLatch set = new CountDownLatch(1);
    private volatile String value;

    public void set(String value) {
        this.value = value;
        set.countDown();
    }

    /** Waits up to timeoutMs for the value; null when none was set in time. */
    public String await(long timeoutMs) {
        try {
            return set.await(timeoutMs, TimeUnit.MILLISECONDS) ? value : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}

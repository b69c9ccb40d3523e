// Stand-in for the measurement SDK's queued task: logs an event on the delegate.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    private final MeasurementDelegate delegate;
    private final String origin;
    private final String name;
    private final Bundle params;

    public LogEventTask(MeasurementDelegate delegate, String origin, String name, Bundle params) {
        this.delegate = delegate;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        delegate.logEvent(origin, name, params);
    }
}

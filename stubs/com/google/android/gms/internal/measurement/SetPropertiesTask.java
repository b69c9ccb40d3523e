// Stand-in for the measurement SDK's queued task: stores a bundle's values as the delegate's properties.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class SetPropertiesTask implements Runnable {
    private final MeasurementDelegate delegate;
    private final Bundle bundle;

    public SetPropertiesTask(MeasurementDelegate delegate, Bundle bundle) {
        this.delegate = delegate;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        delegate.setProperties(bundle);
    }
}

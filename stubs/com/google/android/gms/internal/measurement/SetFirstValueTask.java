// Stand-in for the measurement SDK's queued task: sets the value the delegate's getFirstValue() answers.
package com.google.android.gms.internal.measurement;

public final class SetFirstValueTask implements Runnable {
    private final MeasurementDelegate delegate;
    private final String value;

    public SetFirstValueTask(MeasurementDelegate delegate, String value) {
        this.delegate = delegate;
        this.value = value;
    }

    @Override
    public void run() {
        delegate.setFirstValue(value);
    }
}

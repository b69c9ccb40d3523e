// Stand-in for the measurement SDK's queued task: with a value it sets what the delegate's getSecondValue()
// answers; with a result holder it puts getSecondValue() into the holder.
package com.google.android.gms.internal.measurement;

public final class SecondValueTask implements Runnable {
    private final MeasurementDelegate delegate;
    private final String value;
    private final ResultHolder result;

    public SecondValueTask(MeasurementDelegate delegate, String value) {
        this.delegate = delegate;
        this.value = value;
        this.result = null;
    }

    public SecondValueTask(MeasurementDelegate delegate, ResultHolder result) {
        this.delegate = delegate;
        this.value = null;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            result.set(delegate.getSecondValue());
        } else {
            delegate.setSecondValue(value);
        }
    }
}

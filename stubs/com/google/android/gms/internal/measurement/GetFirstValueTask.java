// Stand-in for the measurement SDK's queued read: puts the delegate's getFirstValue() into the result holder.
package com.google.android.gms.internal.measurement;

public final class GetFirstValueTask implements Runnable {
    private final MeasurementDelegate delegate;
    private final ResultHolder result;

    public GetFirstValueTask(MeasurementDelegate delegate, ResultHolder result) {
        this.delegate = delegate;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(delegate.getFirstValue());
    }
}

/*
 * Fronts a MeasurementDelegate in three ways. The setters and logEvent wrap their arguments in
 * task objects and post them to the delegate's executor. The await methods post a task carrying a
 * ResultHolder and block for a bounded time. The remaining getters and logEventNow call the
 * delegate straight away. A value set through the queue is seen by the direct getters only after
 * the executor has run its task, as the test shows with an executor backed by a list.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.GetFirstValueTask;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementDelegate;
import com.google.android.gms.internal.measurement.ResultHolder;
import com.google.android.gms.internal.measurement.SecondValueTask;
import com.google.android.gms.internal.measurement.SetFirstValueTask;
import com.google.android.gms.internal.measurement.SetPropertiesTask;

import java.util.List;
import java.util.Map;

public final class DelegatingMeasurementApi implements MeasurementApi {
    /**
     * Every queued call goes to this delegate's own executor field, so that executor's threading
     * decides when the work runs.
     */
    public final MeasurementDelegate delegate;

    /**
     * These calls are handed to delegate.executor.execute and return without waiting for the work to run.
     */
    @Override
    public final void setSecondValue(String value) {
        // awaitSecondValue uses the same task type, passing a ResultHolder instead of a value.
        delegate.executor.execute(new SecondValueTask(delegate, value));
    }

    @Override
    public final void setFirstValue(String value) {
        delegate.executor.execute(new SetFirstValueTask(delegate, value));
    }

    @Override
    public final void setProperties(Bundle bundle) {
        delegate.executor.execute(new SetPropertiesTask(delegate, bundle));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        delegate.executor.execute(new LogEventTask(delegate, origin, name, params));
    }

    @Override
    public final String awaitSecondValue() {
        // Each call gets a fresh holder, so concurrent awaits never share a result.
        ResultHolder result = new ResultHolder();
        // The queued task fills result, which awaitSecondValue waits up to 500 ms for; awaitFirstValue waits only 50.
        delegate.executor.execute(new SecondValueTask(delegate, result));
        return result.await(500L);
    }

    @Override
    public final String awaitFirstValue() {
        ResultHolder result = new ResultHolder();
        // When the executor runs tasks inline, as in the test, the holder is already filled when
        // await is reached.
        delegate.executor.execute(new GetFirstValueTask(delegate, result));
        return result.await(50L);
    }

    public DelegatingMeasurementApi(MeasurementDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Unlike the methods above, these call the delegate directly on the caller's thread.
     */
    @Override
    public final void logEventNow(String origin, String name, Bundle params) {
        // Unlike logEvent, the event is recorded before this returns, so getEventCount counts it
        // immediately.
        delegate.logEvent(origin, name, params);
    }

    @Override
    public final List<Bundle> getEvents(String origin, String name) {
        return delegate.getEvents(origin, name);
    }

    @Override
    public final String getFirstValue() {
        return delegate.getFirstValue();
    }

    @Override
    public final String getSecondValue() {
        return delegate.getSecondValue();
    }

    @Override
    public final long getEventCount() {
        // The count without arguments is a long; the overload taken per origin returns an int.
        return delegate.getEventCount();
    }

    @Override
    public final int getEventCount(String value) {
        return delegate.getEventCount(value);
    }

    @Override
    public final Map<String, Object> getProperties(String origin, String name, boolean includeInternal) {
        // includeInternal is passed on unchanged; the test reads a Bundle given to setProperties
        // back as a map of its entries.
        return delegate.getProperties(origin, name, includeInternal);
    }
}

// Stand-in for the measurement SDK's delegate: keeps the events, properties and values it is given and answers
// from them; `executor` is the executor the app.measurement.DelegatingMeasurementApi front queues its tasks on.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MeasurementDelegate {
    public final Executor executor;
    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, Object> properties = new HashMap<>();
    private String firstValue;
    private String secondValue;

    public MeasurementDelegate(Executor queue) {
        this.executor = queue;
    }

    /** Logs an event: a copy of params with "origin" and "name" added. */
    public synchronized void logEvent(String origin, String name, Bundle params) {
        Bundle event = params != null ? new Bundle(params) : new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
    }

    /** The events logged for the origin, only those with the name when name is not null. */
    public synchronized List<Bundle> getEvents(String origin, String name) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle event : events) {
            if (String.valueOf(origin).equals(String.valueOf(event.getString("origin")))
                    && (name == null || name.equals(event.getString("name")))) {
                found.add(new Bundle(event));
            }
        }
        return found;
    }

    /** How many events were logged for the origin. */
    public synchronized int getEventCount(String origin) {
        return getEvents(origin, null).size();
    }

    /** How many events were logged in all. */
    public synchronized long getEventCount() {
        return events.size();
    }

    /** Stores every key of the bundle as a property. */
    public synchronized void setProperties(Bundle values) {
        for (String key : values.keySet()) {
            properties.put(key, values.get(key));
        }
    }

    /**
     * The stored properties (one store for every origin), only the one named when name is not null;
     * names starting with '_' only when includeInternal.
     */
    public synchronized Map<String, Object> getProperties(String origin, String name, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            if ((name == null || name.equals(e.getKey())) && (includeInternal || !e.getKey().startsWith("_"))) {
                found.put(e.getKey(), e.getValue());
            }
        }
        return found;
    }

    /** Sets the value getFirstValue() answers. */
    public synchronized void setFirstValue(String value) {
        firstValue = value;
    }

    public synchronized String getFirstValue() {
        return firstValue;
    }

    /** Sets the value getSecondValue() answers. */
    public synchronized void setSecondValue(String value) {
        secondValue = value;
    }

    public synchronized String getSecondValue() {
        return secondValue;
    }
}

// Stand-in for the measurement SDK's service: getOutbox() gives its outbox, whose flush() moves pending items to
// flushed.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public class MeasurementService {
    private final Outbox outbox = new Outbox();

    public Outbox getOutbox() {
        return outbox;
    }

    public static final class Outbox {
        public final List<Object> pending = new ArrayList<>();
        public final List<Object> flushed = new ArrayList<>();

        public synchronized void add(Object item) {
            pending.add(item);
        }

        /** Flushes: every pending item is moved, in order, to flushed. */
        public synchronized void flush() {
            flushed.addAll(pending);
            pending.clear();
        }
    }
}

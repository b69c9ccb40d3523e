// Stand-in for the measurement SDK's queued task: logs an event on the delegate.
package j3;

import android.os.Bundle;

public final class d_2 implements Runnable {
    private final q_2 delegate;
    private final String origin;
    private final String name;
    private final Bundle params;

    public d_2(q_2 delegate, String origin, String name, Bundle params) {
        this.delegate = delegate;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        delegate.g(origin, name, params);
    }
}

// Stand-in for the measurement SDK's queued task: stores a bundle's values as the delegate's properties.
package j3;

import android.os.Bundle;

public final class c_2 implements Runnable {
    private final q_2 delegate;
    private final Bundle bundle;

    public c_2(q_2 delegate, Bundle bundle) {
        this.delegate = delegate;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        delegate.c(bundle);
    }
}

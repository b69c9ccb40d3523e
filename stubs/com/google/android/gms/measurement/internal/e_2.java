// Stand-in for the measurement SDK's service task base: holds the service; running the task calls j().
package com.google.android.gms.measurement.internal;

public abstract class e_2 implements Runnable {
    protected final d_2 d_4;

    public e_2(d_2 service) {
        this.d_4 = service;
    }

    public abstract void j();

    @Override
    public void run() {
        j();
    }
}

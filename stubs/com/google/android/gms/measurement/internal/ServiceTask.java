// Stand-in for the measurement SDK's service task base: holds the service; running the task calls work().
package com.google.android.gms.measurement.internal;

public abstract class ServiceTask implements Runnable {
    protected final MeasurementService service;

    public ServiceTask(MeasurementService service) {
        this.service = service;
    }

    public abstract void work();

    @Override
    public void run() {
        work();
    }
}

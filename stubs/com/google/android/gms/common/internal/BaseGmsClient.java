// Stand-in for the API SDK's base service client: connected while it holds its service; disconnect() drops it.
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;

public abstract class BaseGmsClient<T> {
    private T service;

    public synchronized void connect(T service) {
        this.service = service;
    }

    public synchronized boolean isConnected() {
        return service != null;
    }

    /** The connected service; a disconnected client answers as a dead remote end. */
    public synchronized T getService() throws DeadObjectException {
        // Here any missing service gives DeadObjectException, where the services library throws
        // IllegalStateException for a client that was never connected.
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    /** Disconnects: drops the service. */
    public synchronized void disconnect() {
        service = null;
    }

    /** Told when the user signed out. */
    public interface SignOutCallbacks {
    }

    /** Told how a connection attempt ended. */
    public interface ConnectionProgressReportCallbacks {
    }
}

// Stand-in for the API SDK's status helper: turns a remote failure into a Status.
package app.apicall;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusHelper {
    /** Status code for a failed remote call. */
    public static final int REMOTE_EXCEPTION = 19;

    public static Status fromException(RemoteException e) {
        return new Status(REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}

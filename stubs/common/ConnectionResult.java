// Stand-in for the API SDK's connection result: an error code.
package common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public final int statusCode;

    /**
     * The resolution is dropped, unlike the Play services ConnectionResult, which keeps it.
     */
    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
    }
}

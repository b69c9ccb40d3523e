/*
 * Callback interface taking the ConnectionResult of a failed connection attempt.
 */
package app.apicall;

import androidx.annotation.RecentlyNonNull;

import common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(@RecentlyNonNull ConnectionResult result);
}

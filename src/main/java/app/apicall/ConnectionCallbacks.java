/*
 * Callback pair for a connection becoming ready or being suspended.
 */
package app.apicall;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}

// Stand-in for the API SDK's client connection callbacks: sign-in results plus a failed connection.
package app.apicall;

import common.ConnectionResult;

public interface ClientConnectionCallbacks extends SignInResultCallbacks {
    void onSignInFailed(ConnectionResult result);
}

// Stand-in for the sign-in SDK's response: the connection result.
package signinimpl;

import common.ConnectionResult;

public final class SignInResponse {
    public final ConnectionResult connectionResult;

    public SignInResponse(int versionCode, ConnectionResult connectionResult, Object accountResponse) {
        this.connectionResult = connectionResult;
    }
}

// Stand-in for the sign-in SDK's response: a version, the connection result and the account response.
package signinimpl;

import common.ConnectionResult;

public final class SignInResponse {
    public final int versionCode;
    public final ConnectionResult connectionResult;
    public final Object accountResponse;

    public SignInResponse(int versionCode, ConnectionResult connectionResult, Object accountResponse) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountResponse = accountResponse;
    }
}

// Stand-in for the sign-in SDK's request: a version and the account request.
package signinimpl;

import requests.ResolveAccountRequest;

public final class SignInRequest {
    public final int versionCode;
    public final ResolveAccountRequest request;

    public SignInRequest(int versionCode, ResolveAccountRequest request) {
        this.versionCode = versionCode;
        this.request = request;
    }
}

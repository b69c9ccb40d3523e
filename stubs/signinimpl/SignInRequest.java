// Stand-in for the sign-in SDK's request: the account request.
package signinimpl;

import requests.ResolveAccountRequest;

public final class SignInRequest {
    public final ResolveAccountRequest request;

    public SignInRequest(int versionCode, ResolveAccountRequest request) {
        this.request = request;
    }
}

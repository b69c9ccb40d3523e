// Stand-in for the API SDK's sign-in result callbacks: receives the sign-in service's response.
package app.apicall;

import signinimpl.SignInResponse;

public interface SignInResultCallbacks {
    void onSignInResult(SignInResponse response);
}

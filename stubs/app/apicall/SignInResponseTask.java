// Stand-in for the API SDK's sign-in response task: hands a response to the client's callbacks where it runs.
package app.apicall;

import signinimpl.SignInResponse;

public final class SignInResponseTask implements Runnable {
    public final SignInClient client;
    public final SignInResponse response;

    public SignInResponseTask(SignInClient client, SignInResponse response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public void run() {
        client.callbacks.onSignInResult(response);
    }
}

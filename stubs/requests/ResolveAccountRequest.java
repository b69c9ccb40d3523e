// Stand-in for the sign-in SDK's account request: the account, the client session id and a saved sign-in.
package requests;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class ResolveAccountRequest {
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    public ResolveAccountRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }
}

/*
 * Drives a sign-in once its service client connects, and acts as the callbacks object passed to
 * the remote signIn call. onConnected resolves which account to use and sends a SignInRequest. A
 * RemoteException instead yields a failed SignInResponse, posted to the handler. signInService and
 * callbacks are not set by the constructor and must be assigned before any callback arrives.
 */
package app.apicall;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;
import java.util.Set;

import accounts.AccountStorage;
import auth.api.Api;
import api.GoogleApiClient;
import common.ConnectionResult;
import requests.ResolveAccountRequest;
import signin.SignInApiClient;
import signin.SignInApis;
import signin.SignInOptions;
import signinimpl.GmsSignInClient;
import signinimpl.SignInCallbacksStub;
import signinimpl.SignInRequest;
import signinimpl.SignInResponse;
import signinimpl.SignInService;

public final class SignInClient extends SignInCallbacksStub implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final Api.AbstractClientBuilder<? extends SignInApiClient, SignInOptions> DEFAULT_BUILDER = SignInApis.CLIENT_BUILDER;
    public final Api.AbstractClientBuilder<? extends SignInApiClient, SignInOptions> clientBuilder;
    public SignInApiClient signInService;
    public final Set<Scope> scopes;
    public SignInResultCallbacks callbacks;
    public final Context context;
    public final Handler handler;
    public final ClientSettings clientSettings;

    public SignInClient(Context context, Handler handler, ClientSettings clientSettings) {
        super();
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // The scopes come from the client settings passed in; the client builder is always the
        // shared default from SignInApis.
        this.scopes = clientSettings.scopes;
        this.clientBuilder = DEFAULT_BUILDER;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        GmsSignInClient client = (GmsSignInClient) this.signInService;
        // A NullPointerException is thrown here if signInService was never assigned.
        Objects.requireNonNull(client);
        Preconditions.checkNotNull(this, "Expecting a valid ISignInCallbacks");
        try {
            Account account = client.clientSettings.account;
            // With no account in the settings, a placeholder account named "<<default account>>"
            // of type com.google is used.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            // Only for that placeholder name is the saved default sign-in account read from
            // AccountStorage; any real account passes null.
            GoogleSignInAccount signInAccount = "<<default account>>".equals(account.name) ? AccountStorage.getInstance(client.context).getSavedDefaultAccount() : null;
            Integer clientId = client.clientId;
            // clientId must already be set; otherwise a NullPointerException with message "null
            // reference" is thrown and is not caught by the RemoteException handler.
            Objects.requireNonNull(clientId, "null reference");
            int intValue = clientId;
            ResolveAccountRequest request = new ResolveAccountRequest(account, intValue, signInAccount);
            ((SignInService) client.getService()).signIn(new SignInRequest(1, request), this);
        } catch (RemoteException e) {
            // When the remote call fails, a response carrying connection result code 8 is posted
            // to the handler. SignInResponseTask then delivers it later on the handler's thread
            // instead of inline.
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            ConnectionResult result = new ConnectionResult(8, null);
            SignInResponse response = new SignInResponse(1, result, null);
            this.handler.post(new SignInResponseTask(this, response));
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ((BaseGmsClient) this.signInService).disconnect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((ClientConnectionCallbacks) this.callbacks).onSignInFailed(connectionResult);
    }
}

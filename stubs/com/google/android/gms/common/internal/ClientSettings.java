// Stand-in for the API SDK's client settings: the account, the scopes and the client session id.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientSettings {
    public final Account account;
    public final Set<Scope> scopes;
    public final Integer clientSessionId;

    public ClientSettings(Account account, Set<Scope> scopes, Integer sessionId) {
        this.account = account;
        this.scopes = scopes;
        this.clientSessionId = sessionId;
    }
}

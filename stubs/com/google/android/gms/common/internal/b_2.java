// Stand-in for the API SDK's client settings: account `a`, scopes `b` and client session id `c`.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class b_2 {
    public final Account a;
    public final Set<Scope> b;
    public final Integer c;

    public b_2(Account account, Set<Scope> scopes, Integer sessionId) {
        this.a = account;
        this.b = scopes;
        this.c = sessionId;
    }
}

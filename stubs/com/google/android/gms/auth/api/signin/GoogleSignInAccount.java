// Stand-in for the sign-in SDK's signed-in account: an id and an e-mail address.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String id;
    public final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }
}

// Stand-in for the sign-in SDK's signed-in account.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public GoogleSignInAccount(String id, String email) {
    }
}

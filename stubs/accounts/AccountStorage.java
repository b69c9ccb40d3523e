// Stand-in for the sign-in SDK's account storage: keeps the saved default account for the process.
package accounts;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountStorage {
    private static AccountStorage instance;
    private GoogleSignInAccount defaultAccount;

    private AccountStorage() {}

    public static synchronized AccountStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStorage();
        }
        return instance;
    }

    public synchronized void saveDefaultAccount(GoogleSignInAccount account) {
        defaultAccount = account;
    }

    public synchronized GoogleSignInAccount getSavedDefaultAccount() {
        return defaultAccount;
    }
}

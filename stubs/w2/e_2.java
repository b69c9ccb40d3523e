// Stand-in for the API SDK's account accessor: answers the account a client acts for.
package w2;

import android.accounts.Account;

public interface e_2 {
    Account a();
}

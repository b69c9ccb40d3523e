/*
 * Two-argument consumer whose accept may throw RemoteException; ApiCall builders store one as
 * their execute step.
 */
package app.apicall;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

public interface Fulfiller<T, U> {
    void accept(@RecentlyNonNull T t, @RecentlyNonNull U u) throws RemoteException;
}

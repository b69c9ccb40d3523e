// Stand-in for the ads SDK's remote mediation listener; tests supply their own implementation.
package e3;

import android.os.RemoteException;

public interface gw {
    /** Clicked. */
    void b() throws RemoteException;

    /** Loaded. */
    void i() throws RemoteException;

    /** Opened. */
    void h() throws RemoteException;

    /** App event. */
    void o2(String name, String data) throws RemoteException;

    /** Closed. */
    void d() throws RemoteException;

    /** Impression. */
    void j() throws RemoteException;
}

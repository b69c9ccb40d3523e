// Stand-in for the sign-in SDK's remote service; an implementation may throw to act as a dead service.
package signinimpl;

import android.os.RemoteException;

public interface SignInService {
    void signIn(SignInRequest request, SignInCallbacksStub callbacks) throws RemoteException;
}

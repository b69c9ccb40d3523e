// Stand-in for the sign-in SDK's callbacks endpoint: the object a sign-in request is answered to.
package signinimpl;

public class SignInCallbacksStub {
    public SignInCallbacksStub() {}
}

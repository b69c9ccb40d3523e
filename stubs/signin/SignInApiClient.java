// Stand-in for the sign-in SDK's client interface: a client that can be connected to the sign-in service.
package signin;

public interface SignInApiClient {
}

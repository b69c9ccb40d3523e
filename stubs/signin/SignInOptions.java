// Stand-in for the sign-in SDK's options: the stand-in client takes no options.
package signin;

public final class SignInOptions {}

// Stand-in for the API SDK's registration record: what an API client keeps for a registered listener key.
package app.apicall;

public final class RegisteredListener {
}

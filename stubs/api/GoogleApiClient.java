// Stand-in for the API SDK's client type: only its connection callback and failure listener interfaces.
package api;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks extends app.apicall.ConnectionCallbacks {}

    public interface OnConnectionFailedListener extends app.apicall.ConnectionFailedListener {}
}

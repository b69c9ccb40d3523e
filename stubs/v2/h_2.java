// Stand-in for the API SDK's connection failure listener (short name): same call as app.apicall.ConnectionFailedListener.
package v2;

public interface h_2 extends app.apicall.ConnectionFailedListener {}

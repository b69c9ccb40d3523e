// Stand-in for the API SDK's connection callbacks (short name): same calls as app.apicall.ConnectionCallbacks.
package v2;

public interface c_2 extends app.apicall.ConnectionCallbacks {}

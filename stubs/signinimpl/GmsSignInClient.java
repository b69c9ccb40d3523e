// Stand-in for the sign-in SDK's client: its settings, context and session id; connect(service) binds it.
package signinimpl;

import android.content.Context;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;

import signin.SignInApiClient;

public final class GmsSignInClient extends BaseGmsClient<SignInService> implements SignInApiClient {
    public final ClientSettings clientSettings;
    public final Context context;
    /** The session id from the settings; may be null. */
    public final Integer clientId;

    public GmsSignInClient(Context context, ClientSettings clientSettings) {
        this.context = context;
        this.clientSettings = clientSettings;
        this.clientId = clientSettings.clientSessionId;
    }
}

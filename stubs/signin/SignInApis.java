// Stand-in for the sign-in SDK's API entry: the builder that makes a (not yet connected) sign-in client.
package signin;

import android.content.Context;

import com.google.android.gms.common.internal.ClientSettings;

import auth.api.Api;
import signinimpl.GmsSignInClient;

public final class SignInApis {
    public static final Api.AbstractClientBuilder<GmsSignInClient, SignInOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<GmsSignInClient, SignInOptions>() {
                @Override
                public GmsSignInClient buildClient(Context context, ClientSettings settings, SignInOptions options) {
                    return new GmsSignInClient(context, settings);
                }
            };
}

// Stand-in for the API SDK's API description: only the builder that makes an API's client.
package auth.api;

import android.content.Context;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {
    public abstract static class AbstractClientBuilder<C, O> {
        public abstract C buildClient(Context context, ClientSettings settings, O options);
    }
}

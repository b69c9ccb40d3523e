// Stand-in for the ads SDK's client singletons: flags reads flag values.
package com.google.android.gms.internal.ads;

public final class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();
    public final Flags flags = new Flags();

    public static final class Flags {
        public <T> T get(FeatureFlag<T> flag) {
            return flag.value;
        }
    }
}

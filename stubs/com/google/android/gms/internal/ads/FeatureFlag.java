// Stand-in for the ads SDK's feature flag: its current value.
package com.google.android.gms.internal.ads;

public final class FeatureFlag<T> {
    public T value;

    public FeatureFlag(T value) {
        this.value = value;
    }
}

// Stand-in for the ads SDK's native ad image type.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public static class Image {
    }
}

// Stand-in for the ads SDK's ad request and its builder; the stand-in sends no request anywhere.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * No build() here, where the ads SDK's builder makes the request with build().
     */
    public static class Builder {
    }
}

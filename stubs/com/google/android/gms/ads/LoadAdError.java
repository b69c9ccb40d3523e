// Stand-in for the ads SDK's load error: its code.
package com.google.android.gms.ads;

public class LoadAdError {
    public final int code;

    /**
     * The message is dropped, where the ads SDK's LoadAdError keeps it for getMessage().
     */
    public LoadAdError(int code, String message) {
        this.code = code;
    }
}

// Stand-in for the ads SDK's ad size: width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /** No usable size. */
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int widthDp;
    public final int heightDp;
    /** Set for sizes computed from the screen. */
    public boolean adaptive;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}

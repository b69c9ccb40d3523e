// Stand-in for the ads SDK's native ad: the remote ad, its images, icon and video controller.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class UnifiedNativeAdImpl extends UnifiedNativeAd {
    public final RemoteNativeAd a;
    public final List<NativeAd.Image> b;
    public final NativeAd.Image c;
    public final VideoController d = new VideoController();

    public UnifiedNativeAdImpl(RemoteNativeAd a, List<NativeAd.Image> images, NativeAd.Image icon) {
        this.a = a;
        this.b = images;
        this.c = icon;
    }
}

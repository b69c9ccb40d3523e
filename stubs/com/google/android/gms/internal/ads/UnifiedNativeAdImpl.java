// Stand-in for the ads SDK's native ad: the remote ad, its images, icon and video controller.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class UnifiedNativeAdImpl extends UnifiedNativeAd {
    public final RemoteNativeAd remoteAd;
    public final List<NativeAd.Image> images;
    public final NativeAd.Image icon;
    public final VideoController videoController = new VideoController();

    public UnifiedNativeAdImpl(RemoteNativeAd remoteAd, List<NativeAd.Image> images, NativeAd.Image icon) {
        this.remoteAd = remoteAd;
        this.images = images;
        this.icon = icon;
    }
}

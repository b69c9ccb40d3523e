// Stand-in for the ads SDK's native ad: the remote ad, its images, icon and video controller.
package e3;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class zr extends c2.g_2 {
    public final RemoteNativeAd a;
    public final List<c2.c_2> b;
    public final c2.c_2 c;
    public final VideoController d = new VideoController();

    public zr(RemoteNativeAd a, List<c2.c_2> images, c2.c_2 icon) {
        this.a = a;
        this.b = images;
        this.c = icon;
    }
}

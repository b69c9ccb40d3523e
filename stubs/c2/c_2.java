// Stand-in for the ads SDK's native ad image: drawable, uri and scale.
package c2;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class c_2 {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;

    public c_2(Drawable drawable, Uri uri, double scale) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }
}

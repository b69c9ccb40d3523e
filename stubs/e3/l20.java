// Stand-in for the ads SDK's main-thread handler holder.
package e3;

import android.os.Handler;
import android.os.Looper;

public final class l20 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}

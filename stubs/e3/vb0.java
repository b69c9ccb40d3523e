// Stand-in for the ads SDK's mediation start-up hook: d(context, extra) does nothing.
package e3;

import android.content.Context;

public final class vb0 {
    public static vb0 f;

    public void d(Context context, Object extra) {
    }
}

// Stand-in for the ads SDK's mediation start-up hook: keeps the context and extra it is given.
package e3;

import android.content.Context;

public final class vb0 {
    public static vb0 f;
    public Context context;
    public Object extra;

    public void d(Context context, Object extra) {
        this.context = context;
        this.extra = extra;
    }
}

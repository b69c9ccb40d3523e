// Stand-in for AppCompat's alert controller: only the parameter holder its builder fills.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public Drawable d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;
        public DialogInterface.OnDismissListener n;
        public View s;
    }
}

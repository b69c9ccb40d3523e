// Stand-in for AppCompat's AlertDialog and its Builder, built on the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams a = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.i = text;
            a.j = listener;
            return this;
        }

        /** Positive button. */
        public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        /** Creates the dialog from the params, shows it and returns it. */
        public AlertDialog d() {
            AlertDialog dialog = new AlertDialog(context);
            if (a.d != null) dialog.setIcon(a.d);
            if (a.f != null) dialog.setTitle(a.f);
            if (a.s != null) dialog.setView(a.s);
            if (a.g != null) dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            if (a.i != null) dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            if (a.k != null) dialog.setButton(BUTTON_NEUTRAL, a.k, a.l);
            dialog.setCancelable(a.m);
            dialog.setOnDismissListener(a.n);
            dialog.show();
            return dialog;
        }
    }
}

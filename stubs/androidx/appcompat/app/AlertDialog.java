// Stand-in for AppCompat's AlertDialog and its Builder, built on the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Negative button. */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        /** Positive button. */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        /** Creates the dialog from the params, shows it and returns it. */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(context);
            if (P.mIcon != null) dialog.setIcon(P.mIcon);
            if (P.mTitle != null) dialog.setTitle(P.mTitle);
            if (P.mView != null) dialog.setView(P.mView);
            if (P.mPositiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            if (P.mNegativeButtonText != null) dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            if (P.mNeutralButtonText != null) dialog.setButton(BUTTON_NEUTRAL, P.mNeutralButtonText, P.mNeutralButtonListener);
            // AppCompat's builder also calls setCanceledOnTouchOutside(true) for a cancelable
            // dialog and sets cancel and key listeners; this stub does neither.
            dialog.setCancelable(P.mCancelable);
            dialog.setOnDismissListener(P.mOnDismissListener);
            dialog.show();
            return dialog;
        }
    }
}

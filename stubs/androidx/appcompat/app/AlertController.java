// Stand-in for AppCompat's alert controller: only the parameter holder its builder fills.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Only a field holder: unlike AppCompat's AlertParams, it takes no Context and has no apply step
 * that builds a dialog.
 */
public class AlertController {
    public static class AlertParams {
        public Drawable mIcon;
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public boolean mCancelable = true;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public View mView;
    }
}

/*
 * Dialog click listener that runs an optional Runnable and never dismisses the dialog itself; a
 * null Runnable is ignored. Both switch branches do the same thing, so mode does not change
 * behaviour. showConfirmDialog uses it with mode 1 for the positive button.
 */
package app.ui2;

import android.content.DialogInterface;

public final class RunListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int mode;

    public RunListener(Runnable runnable, int mode) {
        this.mode = mode;
        this.action = runnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Runnable runnable = this.action;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                Runnable runnable2 = this.action;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
        }
    }
}

/*
 * Dialog click listener that runs an optional Runnable, with mode choosing whether the dialog is
 * dismissed first. Mode 0 dismisses and then runs; every other mode only runs; a null Runnable is
 * skipped in all cases. DialogUtils uses mode 0 for the callback alert's OK button and mode 3 for
 * the confirm dialog's negative button.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DismissAndRunListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int mode;

    /**
     * Every branch stores the Runnable the same way; mode matters only in onClick.
     */
    public DismissAndRunListener(Runnable r, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.action = r;
                return;
            case 1:
                this.action = r;
                return;
            case 2:
                this.action = r;
                return;
            default:
                this.action = r;
                return;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                Runnable r0 = this.action;
                // Dismissing first means the action runs after the dialog has been closed.
                dialog.dismiss();
                if (r0 != null) {
                    r0.run();
                    return;
                }
                return;
            case 1:
                Runnable runnable = this.action;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 2:
                Runnable runnable2 = this.action;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            default:
                Runnable runnable3 = this.action;
                if (runnable3 != null) {
                    runnable3.run();
                    return;
                }
                return;
        }
    }
}

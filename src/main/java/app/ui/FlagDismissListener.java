/*
 * Runs the given action on dismiss if flag[0] is true at that moment. A runnable that cleared the
 * shared flag earlier suppresses it.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * dismiss処理
 */
public final class FlagDismissListener implements DialogInterface.OnDismissListener {
    public final boolean[] flag;
    public final Runnable action;

    /**
     * dismiss処理
     *
     * @param flag    実行条件
     * @param command 実行処理
     */
    public FlagDismissListener(boolean[] flag, Runnable command) {
        this.flag = flag;
        action = command;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (flag[0]) {
            action.run();
        }
    }
}

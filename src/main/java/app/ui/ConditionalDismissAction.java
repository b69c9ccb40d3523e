/*
 * Runs a stored action when a dialog is dismissed, if the first slot of a shared boolean array is
 * still true at that moment. Code holding the same array can clear the slot beforehand to skip the
 * action.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * 条件付きの処理
 */
public final class ConditionalDismissAction implements DialogInterface.OnDismissListener {
    public final boolean[] flag;
    public final Runnable action;
    public final int kind;

    /**
     * 条件付きの処理
     *
     * @param flag   フラグ
     * @param action 処理
     */
    public ConditionalDismissAction(boolean[] flag, Runnable action, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every kind value, unknown ones included, takes the same check-then-run path.
        switch (kind) {
            //region 条件付きの処理
            case 0:
                if (flag[0]) action.run();

                break;
            //endregion
            case 1:
                if (flag[0]) action.run();

                break;
            default:
                if (flag[0]) action.run();
        }
    }
}

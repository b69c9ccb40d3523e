/*
 * Sets the shared run flag to false and resumes the game view. Clearing the flag first keeps
 * dismiss listeners holding the same array from running their own action as well.
 */
package app.ui;

import dorsalia.kim.hanme_eng.GameActivity;

/**
 * ゲーム再開
 */
public final class ResetGameRunnable implements Runnable {
    public final GameActivity activity;
    public final boolean[] flag;

    /**
     * ゲーム再開
     *
     * @param host 親activity
     * @param box  実行フラグ
     */
    public ResetGameRunnable(GameActivity host, boolean[] box) {
        this.activity = host;
        this.flag = box;
    }

    /**
     * フラグを下ろしてゲーム再開
     */
    @Override
    public final void run() {
        GameActivity context = activity;
        boolean[] reset = this.flag;
        reset[0] = false;
        context.gameView.resumeGame();
    }
}

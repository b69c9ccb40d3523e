/*
 * Ends a game-over choice in one of three ways, chosen by kind: 0 starts a new game, and 1
 * finishes the GameActivity. Kind 2, or any other value, finishes the activity held by a
 * SaveScoreRunnable. Every path sets flag[0] to false before acting.
 */
package app.ui;

import dorsalia.kim.hanme_eng.GameActivity;

public final class FinishRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean[] flag;

    /**
     * New Game または終了
     *
     * @param context 親activity
     * @param boxed   実行フラグ
     */
    public FinishRunnable(GameActivity context, boolean[] boxed, int kind) {
        this.kind = kind;
        target = context;
        flag = boxed;
    }

    /**
     * スコア保存後の終了
     *
     * @param equip スコア保存処理
     * @param boxed 実行フラグ
     */
    public FinishRunnable(SaveScoreRunnable equip, boolean[] boxed) {
        kind = 2;
        target = equip;
        flag = boxed;
    }

    @Override
    public final void run() {
        switch (kind) {
            //region New Game
            case 0:
                GameActivity game = (GameActivity) target;
                // Clearing the shared flag first tells any dismiss listener holding this array,
                // such as FlagDismissListener, not to run its own action as well.
                flag[0] = false;
                game.startNewGame();

                break;
            //endregion
            //region 終了する
            case 1:
                GameActivity mid = (GameActivity) target;
                flag[0] = false;
                mid.finish();

                break;
            //endregion
            //region スコア保存後の終了
            default:
                SaveScoreRunnable s = (SaveScoreRunnable) target;
                flag[0] = false;
                s.activity.finish();

                break;
            //endregion
        }
    }
}

/*
 * Applies one of three actions to a GameActivity, chosen by kind; value is a level or a sound ID.
 * Kinds 0 and 1 zero the game view's cleared and tick counters, set the level, resume play and
 * refresh the score text. Any other kind plays a sound.
 */
package app.ui;

import dorsalia.kim.hanme_eng.GameActivity;
import dorsalia.kim.hanme_eng.GameView;

public final class GameStateRunnable implements Runnable {
    public final int kind;
    public final GameActivity activity;
    public final int value;

    /**
     * ゲーム状態の調整または効果音再生
     *
     * @param game  親activity
     * @param level レベルまたはサウンドID
     */
    public GameStateRunnable(GameActivity game, int level, int kind) {
        this.kind = kind;
        activity = game;
        value = level;
    }

    @Override
    public final void run() {
        switch (kind) {
            //region ゲーム状態の調整
            case 0:
                GameActivity context = activity;
                int level = value;
                GameView gameView = context.gameView;
                gameView.clearedCount = 0;
                gameView.tickCount = 0;
                gameView.level = level;
                // Kind 0 leaves the goal boost off at any level.
                gameView.goalBoosted = false;
                gameView.resumeGame();
                context.updateScoreText();

                break;
            //endregion
            //region ゲーム状態の調整
            case 1:
                GameActivity game = activity;
                int nextLevel = value;
                GameView view = game.gameView;
                view.clearedCount = 0;
                view.tickCount = 0;
                view.level = nextLevel;
                // Level 1 leaves the boost off; level 3 turns it on.
                view.goalBoosted = (1 < nextLevel);
                view.resumeGame();
                game.updateScoreText();

                break;
            //endregion
            default:
                //region 効果音再生
                GameActivity host = activity;
                int soundId = value;

                try {
                    // Playback uses the BGM volume for both channels and is skipped when the
                    // activity has no SoundPool. Any exception thrown is printed, not passed on.
                    if (host.soundPool != null) {
                        host.soundPool.play(soundId, host.bgmVolume, host.bgmVolume, 0, 0, 1.0f);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            //endregion
        }
    }
}

/*
 * When the dialog closes, shows the next level's name in an alert whose callback is
 * GameStateRunnable kind 1, which resets the game view to that level. With status -1, level 4
 * leads to "Level 5"; any other status restarts at "Level 1".
 */
package app.ui;

import android.content.DialogInterface;

import level.LevelState;
import app.ui2.DialogUtils;
import dorsalia.kim.hanme_eng.GameActivity;

public final class NextLevelDismissListener implements DialogInterface.OnDismissListener {
    public final GameActivity activity;
    public final LevelState progress;

    public NextLevelDismissListener(GameActivity context, LevelState state) {
        activity = context;
        progress = state;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final GameActivity context = activity;
        final LevelState state = progress;
        int level = state.level + 1;
        // 状態が -1 以外ならレベル1からやり直す
        if (state.status != -1) {
            level = 1;
        }
        DialogUtils.showAlertWithCallback(context, null,
                String.format("Level %d", level), new GameStateRunnable(context, level, 1));
    }
}

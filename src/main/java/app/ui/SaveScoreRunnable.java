/*
 * Saves the finished game's score under the name passed as args[0], then shows the ranking with
 * that entry highlighted. It inserts one GameInfo row with name, level, score, typing speed and a
 * timestamp. The same timestamp string goes to RankingDialog, which uses it to find and keep the
 * new row.
 */
package app.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import app.data.GameDatabase;
import app.ui2.DialogUtils;
import dorsalia.kim.hanme_eng.GameActivity;

/**
 * スコアを保存してランキングを表示する
 */
public class SaveScoreRunnable extends DialogUtils.ArgsRunnable {
    public final GameActivity activity;

    /**
     * SaveScoreRunnable
     *
     * @param activity activity
     */
    public SaveScoreRunnable(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * 実行
     */
    @Override
    public void run() {
        // Without a name argument, nothing is saved or shown.
        if ((args == null ? 0 : args.length) < 1) return;

        int speed;
        try {
            // Typing speed in characters per minute: 300 typed in 90000 ms gives 200. If
            // totalTypingTime is 0, the division throws and speed falls back to 200.
            speed = activity.totalStrokes * 60000 / activity.totalTypingTime;
        } catch (Exception e) {
            speed = 200;
        }

        String name = (String) args[0];

        ContentValues data = new ContentValues();
        data.put("f_name", name);
        data.put("f_level", activity.gameView.getLevel());
        data.put("f_score", activity.score);
        data.put("f_speed", speed);

        Date now = new Date();
        // Two saves within the same second share this string, so both rows would be highlighted in
        // the ranking.
        String date = DialogUtils.formatDate(now, "yyyy-MM-dd HH:mm:ss");
        data.put("f_date", date);

        GameDatabase.DatabaseOpenHelper helper =
                new GameDatabase.DatabaseOpenHelper(activity, "GameInfo.db", null, 4);
        // The database is opened through the helper with version 4 and closed right after the
        // single insert.
        SQLiteDatabase database = helper.getWritableDatabase();
        database.insert("GameInfo", null, data);
        database.close();

        Dialog ranking = new RankingDialog(activity, date);
        ranking.show();
        ranking.setOnDismissListener(new DismissListener(this));
    }

}

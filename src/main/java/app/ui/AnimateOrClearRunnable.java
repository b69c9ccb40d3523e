/*
 * Whichever host posts it, run branches on kind. The constructor chosen therefore fixes which cast
 * run makes, and a target of the other type never reaches that cast.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.GameDatabase;
import dorsalia.kim.hanme_eng.MainActivity;

/**
 * One runnable for two hosts. The constructor picks the kind: 0 plays the main menu's
 * top-character animation, 1 deletes the saved records and closes the ranking dialog.
 */
public final class AnimateOrClearRunnable implements Runnable {
    /**
     * Typed as Object because it holds either host; kind tells which cast is valid.
     */
    public final Object target;
    public final int kind;

    public AnimateOrClearRunnable(MainActivity activity) {
        kind = 0;
        target = activity;
    }

    public AnimateOrClearRunnable(RankingDialog dialog) {
        kind = 1;
        target = dialog;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((MainActivity) target).animateTopCharacters();
                break;
            // Any kind other than 0 is treated as the dialog case.
            default:
                RankingDialog dialog = (RankingDialog) target;
                // The records are deleted through the dialog's context before dismiss is called,
                // so they are gone by the time the dialog closes.
                deleteRecords(dialog.getContext());
                dialog.dismiss();
                break;
        }
    }

    /**
     * Deletes every game and study record. Also used by the settings screen (DataInitializeRunnable).
     */
    public static void deleteRecords(Context context) {
        // Each call opens a new helper at version 4 and closes the database after the three
        // deletes; StudyInfo_sub is emptied before StudyInfo.
        SQLiteDatabase db = new GameDatabase.DatabaseOpenHelper(context, "GameInfo.db", null, 4).getWritableDatabase();
        db.execSQL("delete from GameInfo");
        db.execSQL("delete from StudyInfo_sub");
        db.execSQL("delete from StudyInfo");
        db.close();
    }
}

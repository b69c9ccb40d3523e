/*
 * Opens the app's SQLite database GameInfo.db and runs raw SQL against it. DatabaseOpenHelper
 * creates the game and study tables at schema version 4 and migrates older files step by step.
 * open must be called before query, because query reads the database field, which is null until
 * open sets it. After that, query reopens a closed database as writable.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabase {
    public SQLiteDatabase database;
    public String dbName = "GameInfo.db";
    public Context context;

    public static class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db){
            db.execSQL(GameInfoTable.createTableSql);
            db.execSQL(StudyInfoTable.createTableSql);
            db.execSQL(StudyInfoTable.createIndexSql);
            db.execSQL(StudySubTable.createTableSql);
            db.execSQL(StudySubTable.createIndexSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Example: a version 1 file passes all three checks (it gains f_speed, gets the study
            // tables, and has bad rows cleaned); a version 2 file skips the first step, and a
            // version 3 file runs only the cleanup.
            if (oldVersion == 1) {
                db.execSQL(String.format("alter table %s add column %s integer default 0",
                        "GameInfo",
                        "f_speed"));
            }
            if (oldVersion < 3) {
                db.execSQL(StudyInfoTable.createTableSql);
                db.execSQL(StudyInfoTable.createIndexSql);
                db.execSQL(StudySubTable.createTableSql);
                db.execSQL(StudySubTable.createIndexSql);
            }
            if (oldVersion < 4) {
                // Child rows are deleted first because this subquery finds the bad study ids in
                // StudyInfo, which the next statement deletes; reversing the order would leave
                // orphaned StudyInfo_sub rows.
                db.execSQL(String.format("delete from %s " +
                                "where %s in (select %s from %s " +
                                " where %s < 0 or 1000 < %s or %s is null or %s <= 0);",
                        "StudyInfo_sub",
                        "f_study_id",
                        "f_study_id",
                        "StudyInfo",
                        "f_typing_time",
                        "f_tpm",
                        "f_tpm",
                        "f_tpm"
                        ));// remove records with invalid typing time or tpm
                db.execSQL(String.format("delete from %s " +
                                " where %s < 0 or 1000 < %s or %s is null or %s <= 0;",
                        "StudyInfo",
                        "f_typing_time",
                        "f_tpm",
                        "f_tpm",
                        "f_tpm"
                ));
            }
        }
    }
    public GameDatabase(Context context) {
        this.context = context;
        this.dbName = "GameInfo.db";
    }

    public GameDatabase open(boolean writeable) {
        // Version 4 makes SQLiteOpenHelper call onCreate for a new file and onUpgrade for a file
        // stored with a lower version.
        DatabaseOpenHelper dbOpen = new DatabaseOpenHelper(context,dbName,null,4);
        if (writeable) {
            database = dbOpen.getWritableDatabase();
        } else {
            database = dbOpen.getReadableDatabase();
        }
        return this;
    }

    public Cursor query(String sql) {
        if (!database.isOpen()) {
            open(true);
        }
        // The SQL runs as given, with no bind arguments; the returned Cursor belongs to the
        // caller.
        return database.rawQuery(sql, null);
    }
}

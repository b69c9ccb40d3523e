/*
 * Checks GameDatabase's upgrade path. Each test writes a raw GameInfo.db directly with
 * SQLiteDatabase, sets an old user version, and closes it. It then reopens the file through
 * GameDatabase, which must end at version 4 with the missing columns and tables added and invalid
 * study rows removed. The column and studyTables helpers flatten query results into comma-joined
 * strings so a whole table can be compared in one assertion.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An older GameInfo.db (versions 1-3) upgrades to version 4. */
@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {
    /**
     * These are the expected Study table and index names, in the sorted order studyTables returns
     * from sqlite_master.
     */
    private static final String STUDY = "StudyInfo,StudyInfo_index,StudyInfo_sub,StudyInfo_sub_index";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Builds GameInfo.db at the given version with build's tables and rows, then opens it as the app does. */
    private SQLiteDatabase upgrade(int version, Consumer<SQLiteDatabase> build) {
        // Deleting first gives each call a fresh file; versionsOneAndTwoGainSpeedAndStudyTables
        // calls upgrade twice.
        context.deleteDatabase("GameInfo.db");
        File file = context.getDatabasePath("GameInfo.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        build.accept(old);
        // The stored version is what GameDatabase compares against 4 to decide which upgrade steps
        // to run. The handle is closed so GameDatabase opens the file on its own.
        old.setVersion(version);
        old.close();
        SQLiteDatabase db = new GameDatabase(context).open(true).database;
        assertEquals(4, db.getVersion());
        return db;
    }

    /**
     * Joins the first column of every row with commas; a query with no rows yields an empty
     * string.
     */
    private static String column(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) sb.append(sb.length() > 0 ? "," : "").append(c.getString(0));
        c.close();
        return sb.toString();
    }

    private static String studyTables(SQLiteDatabase db) {
        return column(db, "select name from sqlite_master where name like 'Study%' order by name");
    }

    @Test
    public void versionsOneAndTwoGainSpeedAndStudyTables() {
        // The version 1 GameInfo has no f_speed column. After the upgrade the existing row reads 0
        // in it, and the Study tables and indexes exist.
        SQLiteDatabase db = upgrade(1, old -> {
            old.execSQL("create table GameInfo (_id integer primary key autoincrement,"
                    + " f_name text, f_level integer, f_score integer, f_date text)");
            old.execSQL("insert into GameInfo (f_name, f_level, f_score, f_date) values (?, ?, ?, ?)",
                    new Object[] {"kim", 3, 900, "2019-01-01"});
        });
        assertEquals("kim,900,0", column(db, "select f_name || ',' || f_score || ',' || f_speed from GameInfo"));
        assertEquals(STUDY, studyTables(db));
        db.close();

        // A version 2 file that already has the current GameInfo schema still gains the Study
        // tables.
        db = upgrade(2, old -> old.execSQL(GameInfoTable.createTableSql));
        assertEquals(STUDY, studyTables(db));
        db.close();
    }

    @Test
    public void versionThreeDropsInvalidStudyRows() {
        SQLiteDatabase db = upgrade(3, old -> {
            for (String sql : new String[] {GameInfoTable.createTableSql,
                    StudyInfoTable.createTableSql, StudyInfoTable.createIndexSql,
                    StudySubTable.createTableSql, StudySubTable.createIndexSql}) {
                old.execSQL(sql);
            }
            // Each row is (f_study_id, f_typing_time, f_tpm). Only a and b survive: c has a
            // negative typing time, d a tpm of 1001, e a tpm of 0, and f a null tpm.
            Object[][] rows = {{"a", 0, 1000}, {"b", 5, 1}, {"c", -1, 500}, {"d", 5, 1001}, {"e", 5, 0}, {"f", 5, null}};
            for (Object[] row : rows) {
                old.execSQL("insert into StudyInfo (f_study_id, f_typing_time, f_tpm) values (?, ?, ?)", row);
            }
            // Every id gets a sub row, and a gets two. The upgrade drops the sub rows whose
            // StudyInfo row was deleted and keeps both copies of a.
            for (String id : new String[] {"a", "b", "c", "d", "e", "f", "a"}) {
                old.execSQL("insert into StudyInfo_sub (f_study_id) values (?)", new Object[] {id});
            }
        });
        assertEquals("a,b", column(db, "select f_study_id from StudyInfo order by f_study_id"));
        assertEquals("a,a,b", column(db, "select f_study_id from StudyInfo_sub order by f_study_id"));
        db.close();
    }
}

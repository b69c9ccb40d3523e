/*
 * Holds the create statement for the GameInfo table, one row per game with name, level, score,
 * speed and a date stored as text.
 */
package app.data;

import android.provider.BaseColumns;

public final class GameInfoTable implements BaseColumns {
    /**
     * f_speed defaults to 0, matching the column onUpgrade adds to version 1 files.
     */
    public static final String createTableSql =
            String.format("create table %s (" +
                            "%s integer primary key autoincrement, " +
                            "%s text, " +
                            "%s integer, " +
                            "%s integer, " +
                            "%s integer default 0, " +
                            "%s text);",
                    "GameInfo",
                    _ID,
                    "f_name",
                    "f_level",
                    "f_score",
                    "f_speed",
                    "f_date");
}

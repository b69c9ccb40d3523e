/*
 * Holds the create statements for StudyInfo_sub, one row per question with its reply and typing
 * figures, linked to StudyInfo through the text column f_study_id.
 */
package app.data;

import android.provider.BaseColumns;

public final class StudySubTable implements BaseColumns {
    public static final String createTableSql =
            String.format("create table %s(" +
                            "%s integer primary key autoincrement, " +
                            "%s text, " +
                            "%s text, " +
                            "%s text, " +
                            "%s integer, " +
                            "%s integer, " +
                            "%s integer, " +
                            "%s integer);",
                    "StudyInfo_sub",
                    _ID,
                    "f_study_id",
                    "f_question",
                    "f_reply",
                    "f_typing_cnt",
                    "f_typing_time",
                    "f_tpm",
                    "f_ox");

    /**
     * Expands to create index StudyInfo_sub_index on StudyInfo_sub(f_study_id); the name is built
     * from this table's own name, so it does not clash with StudyInfo_index.
     */
    public static final String createIndexSql =
            String.format("create index %s_index on %s(%s);",
                    "StudyInfo_sub",
                    "StudyInfo_sub",
                    "f_study_id");

}

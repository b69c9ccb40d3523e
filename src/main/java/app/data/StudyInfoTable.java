/*
 * Holds the create statements for the StudyInfo table, one row per study result keyed by a text
 * f_study_id, and for an index on that column, which StudyInfo_sub rows are matched against.
 */
package app.data;

import android.provider.BaseColumns;

public final class StudyInfoTable implements BaseColumns {
    /**
     * f_study_id is text and separate from the integer _ID; onUpgrade's cleanup removes rows whose
     * f_typing_time is negative or whose f_tpm is null, not positive, or above 1000.
     */
    public static final String createTableSql =
            String.format("create table %s (" +
                            "%s integer primary key autoincrement, " +
                            "%s text, " +
                            "%s text, " +
                            "%s integer, " +
                            "%s integer, " +
                            "%s integer, " +
                            "%s integer, " +
                            "%s integer, " +
                            "%s integer);",
                    "StudyInfo",
                    _ID,
                    "f_study_id",
                    "f_end_time",
                    "f_type",
                    "f_question_cnt",
                    "f_accuracy",
                    "f_typing_cnt",
                    "f_typing_time",
                    "f_tpm");

    /**
     * Expands to create index StudyInfo_index on StudyInfo(f_study_id);
     */
    public static final String createIndexSql =
            String.format("create index %s_index on %s(%s);",
                    "StudyInfo",
                    "StudyInfo",
                    "f_study_id");
}

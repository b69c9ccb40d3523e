/*
 * Runs one of three exercise-screen actions picked by kind: resetting the stored best speed,
 * finishing the activity, or showing its popup window. Any kind other than 0 or 1 shows the popup.
 */
package app.ui;

import android.content.SharedPreferences;

import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.ExerciseActivity;

/**
 * Learning mode에서 사용되는 task
 *      0. 최고 속도 초기화
 *      1. 종료
 *      2. popup 표시
 */
public final class ExerciseResetTask implements Runnable {
    public final int kind;
    public final ExerciseActivity activity;

    public ExerciseResetTask(ExerciseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> resetMaxSpeed();
            case 1 -> activity.finish();
            default -> activity.popupWindow.show();
        }
    }

    /**
     * Clears both the stored value for the current mode, sentence or word, and the shown value, so
     * the two stay in agreement.
     */
    private void resetMaxSpeed() {
        // 가장 빠른 시간 초기화
        String key = activity.sentenceMode ? "pref_exercise_sentence_max_speed" : "pref_exercise_word_max_speed";
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(activity).edit();
        editor.putInt(key, 0);
        editor.apply();

        activity.topSpeed = 0;
        activity.maxSpeedView.setText("000");
    }
}

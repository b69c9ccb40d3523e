/*
 * Runs one of three exercise-screen actions picked by kind: finishing the activity, playing the
 * collision sound and vibrating, or focusing the reply field and showing the soft keyboard. Any
 * kind other than 0 or 1 shows the keyboard.
 */
package app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.ExerciseActivity;

/**
 * Learning mode에서 사용되는 task
 *      0. 종료
 *      1. 오류 효과음 및 진동
 *      2. 키보드 표시
 */
public final class ExerciseSoundTask implements Runnable {
    public final int kind;
    public final ExerciseActivity activity;

    public ExerciseSoundTask(ExerciseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> activity.finish();
            case 1 -> play();
            default -> popUp();
        }
    }

    /**
     * 오류 효과음 재생 후 진동.
     */
    private void play() {
        // Sound. error
        try {
            // The sound plays only when this preference is on, which is the default. Each failure
            // is swallowed separately, so a sound error still lets the vibration run.
            if (PreferenceHelper.getPreferences(activity).getBoolean("pref_bgm_volume_yn", true)) {
                activity.soundPool.play(activity.collisionSoundId, activity.bgmVolume, activity.bgmVolume, 0, 0, 1);
                DialogUtils.formatDate(new Date(), null);
            }
        } catch (Exception ignored) { }

        try {
            activity.vibrate(200);
        } catch (Exception ignored) { }
    }

    /**
     * 키보드를 보여주고 입력창에 focus
     */
    private void popUp() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method shows the keyboard only for the
        // focused view.
        activity.replyEdit.requestFocus();
        imm.showSoftInput(activity.replyEdit, 0);
    }
}

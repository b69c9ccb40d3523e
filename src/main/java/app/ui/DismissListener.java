/*
 * Handles a dialog closing in one of three ways, fixed by the constructor. For the exercise screen
 * it drops the setting dialog reference and rereads the volume and vibration preferences. For
 * save-score it opens a confirm dialog. For any other Runnable it runs it, unless it is null.
 */
package app.ui;

import android.content.DialogInterface;

import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.ExerciseActivity;
import dorsalia.kim.hanme_eng.R;

/**
 * Dialog Close Event 처리 Listener
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DismissListener(ExerciseActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public DismissListener(SaveScoreRunnable activity) {
        this.kind = 1;
        this.target = activity;
    }

    public DismissListener(Runnable activity) {
        this.kind = 2;
        this.target = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0 -> handleActivityExercise();
            case 1 -> handleActivitySaveScore();
            default -> {
                Runnable activity = ((Runnable) target);
                if (activity != null) {
                    activity.run();
                }
            }
        }
    }

    private void handleActivitySaveScore() {
        SaveScoreRunnable activity = ((SaveScoreRunnable) target);
        // One flag, starting true, is handed to the finish action, the new-game action and the
        // dismiss wrapper. When the new-game action clears it, the other two see the change.
        boolean[] dialogShown = {true};
        FinishRunnable dismissAction = new FinishRunnable(activity, dialogShown);
        DialogAction openScoreFunc = new DialogAction(activity, dialogShown);
        // The dialog returned by showConfirmDialog gets its own dismiss listener, built from the
        // same flag and finish action.
        DialogUtils.showConfirmDialog(activity.activity, activity.activity.getString(R.string.txt031), activity.activity.getString(R.string.txt030), activity.activity.getString(R.string.txt018), activity.activity.getString(R.string.txt017), dismissAction, openScoreFunc).setOnDismissListener(new ConditionalDismissAction(dialogShown, dismissAction, 2));
    }

    /**
     * Rereading the preferences here makes changes made in the setting dialog take effect once it
     * closes. The defaults are volume 0.5 and vibration off.
     */
    private void handleActivityExercise() {
        // dialog 종료.
        ((ExerciseActivity) target).settingDialog = null;

        // Sound volume 재 설정
        ((ExerciseActivity) target).bgmVolume = PreferenceHelper.getPreferences(((ExerciseActivity) target)).getFloat("pref_bgm_volume", 0.5f);

        // 진동 재 설정
        ((ExerciseActivity) target).vibrationEnabled = PreferenceHelper.getPreferences(((ExerciseActivity) target)).getBoolean("pref_vibration_yn", false);
    }
}

package app.ui;

import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.CommDlg.TriangleSeekbar;
import dorsalia.kim.hanme_eng.ExerciseActivity;

/**
 * Carries the exercise activity and the position it was created for.
 */
final public class TriangleSeekbarListener implements TriangleSeekbar.OnTriangleSeekListener {
    public final ExerciseActivity activity;
    public final int position;

    public TriangleSeekbarListener(final ExerciseActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Stores the ratio and resizes the word and the reply from position, the normal text size,
     * with the formula used in onCreate, then shows the word again to fit its width to the new size
     * (a sentence that no longer fits gives way to the next, as in showNextWord).
     */
    @Override
    public void onProgressChanged(float progress) {
        PreferenceHelper.putFloat(activity, "pref_seekbar_text_size", progress);
        float size = position * (1.0f + progress / 2.0f);
        activity.wordView.setTextSize(size);
        activity.replyEdit.setTextSize(size);
        activity.showNextWord();
    }
}

package app.ui;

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
}

/*
 * Runs the confirm action of a dialog, with the behaviour fixed by which constructor was used. The
 * exercise form closes the completion popup and moves to the next word. The game and save-score
 * forms clear a one-element flag and start a new game. The flag array is held by reference, so
 * clearing it is visible to every other holder of the same array.
 */
package app.ui;

import android.widget.PopupWindow;

import dorsalia.kim.hanme_eng.ExerciseActivity;
import dorsalia.kim.hanme_eng.GameActivity;

public final class DialogAction implements Runnable {

    /**
     * Set only by the constructors: 0 for the exercise, 1 for the game and 2 for save-score. run
     * treats any value other than 0 or 1 like 2.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogAction(ExerciseActivity target, PopupWindow extra) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
    }

    public DialogAction(SaveScoreRunnable target, boolean[] extra) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
    }

    public DialogAction(GameActivity target, boolean[] extra) {
        this.kind = 1;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> handleActivityExercise();
            case 1 -> handleActivityGame();
            default -> handleActivitySaveScore();
        }
    }

    private void handleActivitySaveScore() {
        ((boolean[])extra)[0] = false;
        ((SaveScoreRunnable) target).activity.startNewGame();
    }

    private void handleActivityGame() {
        boolean[] dialogShown = ((boolean[])extra);
        dialogShown[0] = false;
        ((GameActivity) target).startNewGame();
    }

    /**
     * Any exception is printed and dropped. If dismiss throws, the word index, the text and the
     * timer stay unchanged.
     */
    private void handleActivityExercise() {
        // Dialog 닫기
        try {
            ((PopupWindow)extra).dismiss();                                                            // 완료 popup dialog 닫기.
            ((ExerciseActivity) target).wordIndex = ((ExerciseActivity) target).wordIndex + 1;         // 다음 단어. index 결정.
            // Wraps to 0 once the new index passes the last word: with 5 words, 4 becomes 0.
            if (((ExerciseActivity) target).words.size() <= ((ExerciseActivity) target).wordIndex) {
                ((ExerciseActivity) target).wordIndex = 0;
            }
            ((ExerciseActivity) target).showNextWord();
            ((ExerciseActivity) target).replyEdit.setText("");
            ((ExerciseActivity) target).startTime = 0;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * As the end listener of a cell animation, removes that animator from the overlay's list and
 * invalidates, so the overlay's next draw leaves it out.
 */
package app.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Takes a finished cell animation off the overlay and redraws it.
 */
public class CellAnimatorListener extends AnimatorListenerAdapter {
    public final OverlayView overlay;

    public CellAnimatorListener(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        overlay.animators.remove(animation);
        overlay.invalidate();
    }
}

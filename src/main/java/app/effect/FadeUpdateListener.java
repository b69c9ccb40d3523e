package app.effect;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Redraws the overlay on every step of the fade of view.
 */
public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final OverlayView overlay;
    public final View view;

    public FadeUpdateListener(OverlayView overlay, View view) {
        this.overlay = overlay;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        overlay.invalidate();
    }
}

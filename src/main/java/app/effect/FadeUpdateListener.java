/*
 * Invalidates the overlay each time the animator it is attached to advances, so the overlay
 * redraws once per animation frame.
 */
package app.effect;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Redraws the overlay on every step of the fade of view.
 */
public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final OverlayView overlay;

    public FadeUpdateListener(OverlayView overlay, View view) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        overlay.invalidate();
    }
}

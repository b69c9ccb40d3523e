/*
 * Holds the cell animators that CellAnimatorListener removes when they end, and on every
 * invalidate draws each running one in list order.
 */
package app.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

/**
 * Full-window layer over the game that draws the running cell animations. It never takes
 * touches, so they reach the content below.
 */
public class OverlayView extends View {
    /** How far (x, y) the cells may drift beyond the cleared word's rect. */
    public int[] padding;
    /**
     * Entries are added by callers and removed by CellAnimatorListener; later entries draw on top
     * of earlier ones.
     */
    public ArrayList<CellAnimator> animators = new ArrayList<>();

    public OverlayView(Context context) {
        super(context);
        // 24 dp converted to pixels; a density of 2 gives 48 px on both axes.
        int p = (int) (24 * getResources().getDisplayMetrics().density);
        padding = new int[] { p, p };
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Animators still waiting for their start delay draw nothing yet.
        for (CellAnimator animator : animators) {
            if (animator.isRunning()) {
                animator.draw(canvas);
            }
        }
    }
}

/*
 * The constructor cuts the snapshot into a grid of cells once and gives each cell a random drift
 * and delay. The animator then runs a value from 0 to 1, and each step invalidates the overlay.
 * The overlay's onDraw calls draw, which reads the animated fraction and paints every cell at its
 * own progress. left and top place the snapshot and do not change after construction.
 */
package app.effect;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Random;

/**
 * Breaks a snapshot, centred in bounds, into square cells that drift apart inside bounds and fade
 * out over the animator's duration. Each cell waits for its own delay within the first half. A
 * null bitmap draws nothing.
 */
public class CellAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public static class Cell {
        public Rect source;
        public float dx, dy;    // drift at the end, in px
        public float delay;     // fraction of the run before the cell moves
    }

    public final OverlayView overlay;
    public final Bitmap bitmap;
    public final ArrayList<Cell> cells = new ArrayList<>();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF target = new RectF();
    /**
     * Top-left corner of the centred snapshot; both stay 0 when the bitmap is null, and cells is
     * then empty.
     */
    public int left, top;

    public CellAnimator(OverlayView overlay, Bitmap bitmap, Rect bounds) {
        this.overlay = overlay;
        this.bitmap = bitmap;
        setFloatValues(0f, 1f);
        addUpdateListener(this);

        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: bounds spanning x 0..300 and a 100 px wide bitmap give left = 150 - 50 = 100.
        left = bounds.centerX() - w / 2;
        top = bounds.centerY() - h / 2;
        // The snapshot sits in the middle of bounds, so the margin around it is the room to drift.
        float roomX = Math.max(0, (bounds.width() - w) / 2f);
        float roomY = Math.max(0, (bounds.height() - h) / 2f);
        // The cell side is a sixth of the height, never under 2 px; a 60 px tall snapshot gives 10
        // px cells.
        int size = Math.max(2, h / 6);
        Random random = new Random();
        for (int y = 0; y < h; y += size) {
            for (int x = 0; x < w; x += size) {
                Cell cell = new Cell();
                // The min clips cells on the right and bottom edges, so no source rect reaches
                // past the bitmap.
                cell.source = new Rect(x, y, Math.min(x + size, w), Math.min(y + size, h));
                // Each drift is uniform in -room..+room, so a cell never ends farther out than the
                // margin on that axis.
                cell.dx = (random.nextFloat() * 2 - 1) * roomX;
                cell.dy = (random.nextFloat() * 2 - 1) * roomY;
                // nextFloat is below 1, so every delay is below 0.5 and the divisor in draw stays
                // above 0.5.
                cell.delay = random.nextFloat() * 0.5f;
                cells.add(cell);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only the redraw is requested here; the painting happens when the overlay's onDraw calls
        // draw.
        overlay.invalidate();
    }

    public void draw(Canvas canvas) {
        float fraction = getAnimatedFraction();
        for (Cell cell : cells) {
            // t is the cell's own progress: with delay 0.5 at fraction 0.75, t = 0.25 / 0.5 = 0.5.
            // Before its delay the value is negative and is clamped to 0.
            float t = Math.max(0f, (fraction - cell.delay) / (1f - cell.delay));
            int alpha = (int) (255 * (1f - t));
            // At fraction 1 every t is 1 and alpha is 0, so the last frame draws nothing.
            if (alpha <= 0) {
                continue;
            }
            paint.setAlpha(alpha);
            target.set(cell.source);
            // target keeps the source size and is shifted by the snapshot offset plus t times the
            // cell's drift.
            target.offset(left + cell.dx * t, top + cell.dy * t);
            canvas.drawBitmap(bitmap, cell.source, target, paint);
        }
    }
}

/*
 * Drawing and touch share one progress value. onDraw rebuilds the triangle path for the current
 * size, then paints the full shape in grey and a clipped copy in orange. onTouchEvent turns the
 * finger's height into progress through setProgress, which clamps the value and invalidates the
 * view.
 */
package dorsalia.kim.hanme_eng.CommDlg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical seek bar drawn as a triangle, narrow at the bottom (0) and wide at the top (1), filled
 * from the bottom up to its progress. Touches set the progress and tell the listener; setProgress
 * from code does not.
 */
public class TriangleSeekbar extends View {
    public interface OnTriangleSeekListener {
        void onProgressChanged(float progress);
    }

    /**
     * Stays within 0..1 when set through setProgress; at 0 no orange is drawn.
     */
    public float progress = 0;
    public OnTriangleSeekListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public TriangleSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressListener(OnTriangleSeekListener listener) {
        this.listener = listener;
    }

    /** Clamped to 0..1. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // The apex sits at the bottom centre and the base runs along the top edge.
        path.moveTo(w / 2f, h);
        path.lineTo(0, 0);
        path.lineTo(w, 0);
        path.close();

        paint.setColor(Color.rgb(220, 220, 220));
        canvas.drawPath(path, paint);

        // The filled part is the triangle clipped to the band from the bottom up to the progress.
        canvas.save();
        // Example: with h 200 and progress 0.25 the clip spans y 150..200, the bottom quarter near
        // the apex.
        canvas.clipRect(0, h * (1f - progress), w, h);
        paint.setColor(Color.rgb(250, 155, 42));
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // A zero height would divide by zero, so touches before layout change nothing.
            if (getHeight() > 0) {
                // y counts from the top, so a touch at y 50 of a 200 px view gives 1 - 0.25 =
                // 0.75. Touches above or below the view clamp to 1 or 0.
                setProgress(1f - event.getY() / getHeight());
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
            }
        }
        // Returning true for every action keeps the gesture coming to this view; actions other
        // than the three above, such as ACTION_CANCEL, change nothing.
        return true;
    }
}

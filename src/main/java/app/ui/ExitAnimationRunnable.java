/*
 * Runs one of two actions on a GameActivity, chosen by the constructor. Kind 0 clears a shared run
 * flag and finishes the activity. Kind 1 plays a removal effect for a view on the activity's
 * overlay: it fades the view's area, shrinks the view away, and starts a CellAnimator on a bitmap
 * snapshot of the view.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.effect.BitmapUtils;
import app.effect.CellAnimator;
import app.effect.CellAnimatorListener;
import app.effect.FadeUpdateListener;
import app.effect.OverlayView;
import dorsalia.kim.hanme_eng.GameActivity;

public final class ExitAnimationRunnable implements Runnable {
    public final int kind;
    public final GameActivity activity;
    public final Object target;

    /**
     * 終了処理
     *
     * @param host 終了するactivity
     * @param box  実行フラグ
     */
    public ExitAnimationRunnable(GameActivity host, boolean[] box) {
        kind = 0;
        activity = host;
        target = box;
    }

    /**
     * 消去アニメーション
     *
     * @param game 親activity
     * @param view 消去するview
     */
    public ExitAnimationRunnable(GameActivity game, TextView view) {
        kind = 1;
        activity = game;
        target = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            //region 終了処理
            case 0:
                Activity activity = this.activity;
                boolean[] context = (boolean[]) target;
                // Clearing the flag before finishing means a dismiss listener that checks the same
                // array sees false and skips its own action.
                context[0] = false;
                activity.finish();

                break;
            //endregion
            default:
                GameActivity bounds = this.activity;
                View artifact = (TextView) target;
                OverlayView ov = bounds.overlayView;
                Rect source = new Rect();
                artifact.getGlobalVisibleRect(source);
                int[] xy = new int[2];
                // The visible rect has the overlay's on-screen position subtracted. For example, a
                // rect at (300, 500) with the overlay at (0, 80) becomes (300, 420) in overlay
                // coordinates.
                ov.getLocationOnScreen(xy);
                //ウィンドウのオフセット
                source.offset(-xy[0], -xy[1]);
                //余白
                int[] padding = ov.padding;
                // Negative insets grow the rect. Padding {8, 4} widens it by 8 on the left and
                // right and by 4 on the top and bottom.
                source.inset(-padding[0], -padding[1]);
                //フェード
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(150);
                // The fade runs for 150 ms from the start. The shrink to zero scale and alpha
                // begins 100 ms later and also lasts 150 ms.
                valueAnimator.addUpdateListener(new FadeUpdateListener(ov, artifact));
                valueAnimator.start();
                //縮小
                artifact.animate()
                        .setDuration(150)
                        .setStartDelay(100)
                        .scaleX(0)
                        .scaleY(0)
                        .alpha(0)
                        .start();
                //ビットマップ取得
                Drawable drawable;
                Bitmap bitmap;
                // A bitmap drawable is used as it is. Any other view is drawn into a new ARGB_8888
                // bitmap of its current width and height.
                if (artifact instanceof ImageView && (drawable = ((ImageView) artifact).getDrawable()) != null
                        && drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    artifact.clearFocus();
                    bitmap = BitmapUtils.createBitmap(artifact.getWidth(), artifact.getHeight(), Bitmap.Config.ARGB_8888, 1);
                    if (bitmap != null) {
                        Canvas canvas = BitmapUtils.canvas;
                        // The canvas is a shared field of BitmapUtils, so the lock stops other
                        // callers from swapping its bitmap mid-draw. Detaching the bitmap
                        // afterwards leaves the canvas holding nothing.
                        synchronized (canvas) {
                            canvas.setBitmap(bitmap);
                            artifact.draw(canvas);
                            canvas.setBitmap(null);
                        }
                    }
                }

                CellAnimator cellAnimator = new CellAnimator(ov, bitmap, source);
                cellAnimator.addListener(new CellAnimatorListener(ov));
                cellAnimator.setStartDelay(100);
                cellAnimator.setDuration(1024);

                // The animator joins the overlay's list before it starts; its 1024 ms run begins
                // after the same 100 ms delay as the shrink.
                ov.animators.add(cellAnimator);
                cellAnimator.start();

                break;
        }
    }
}

/*
 * Offers one Canvas shared by all callers and a factory for scaled bitmaps that returns null for
 * any non-positive size or scale.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Snapshot helpers. canvas is shared: lock it while a bitmap is set on it.
 */
public class BitmapUtils {
    public static final Canvas canvas = new Canvas();

    /** A bitmap of (w * n) x (h * n), n being a scale; null when that size is empty. */
    public static Bitmap createBitmap(int w, int h, Bitmap.Config config, int n) {
        if (w <= 0 || h <= 0 || n <= 0) {
            return null;
        }
        // Example: w 10, h 4 and n 3 give a 30 x 12 bitmap in the given config.
        return Bitmap.createBitmap(w * n, h * n, config);
    }
}

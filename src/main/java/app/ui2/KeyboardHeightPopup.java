/*
 * Measures the soft keyboard height with an invisible popup window that resizes with the input
 * method. The popup is zero wide and full height. On each global layout of its content, the popup
 * compares the display height with the bottom of its visible frame and reports that difference,
 * less a baseline for the current orientation, to heightListener. Callers set heightListener and
 * call show once the activity's content view is attached to a window.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import dorsalia.kim.hanme_eng.R;

public class KeyboardHeightPopup extends PopupWindow {
    public Activity activity;
    public View anchorView;
    public View contentView;
    public KeyboardHeightListener heightListener;
    /**
     * Baselines recorded when nothing covers the screen; each stays 0 until a reading of zero or
     * less is taken in that orientation.
     */
    public int landscapeKeyboardHeight;
    public int portraitKeyboardHeight;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow, null, false);
        setContentView(this.contentView);
        // Adjust-resize makes the popup's window shrink when the keyboard appears, and the layout
        // listener measures that shrinkage.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        this.anchorView = activity.findViewById(android.R.id.content);
        setWidth(0);
        setHeight(-1);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                KeyboardHeightPopup popup = KeyboardHeightPopup.this;
                if (popup.contentView == null) {
                    return;
                }
                Point point = new Point();
                popup.activity.getWindowManager().getDefaultDisplay().getSize(point);
                Rect rect = new Rect();
                popup.contentView.getWindowVisibleDisplayFrame(rect);
                int orientation = popup.activity.getResources().getConfiguration().orientation;
                int keyboardHeight = 0;
                // screen height not covered by the visible frame; a value <= 0 is kept as the
                // baseline for the current orientation when no keyboard is shown
                int coveredHeight = point.y - rect.bottom;
                if (coveredHeight <= 0) {
                    // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; every other value uses
                    // the landscape baseline.
                    if (orientation == 1) {
                        popup.portraitKeyboardHeight = coveredHeight;
                    } else {
                        popup.landscapeKeyboardHeight = coveredHeight;
                    }
                } else {
                    // Example: with a baseline of -100, a reading of 700 reports 800; with a
                    // baseline of 0, a reading of 800 reports 800.
                    keyboardHeight = coveredHeight - (orientation == 1 ? popup.portraitKeyboardHeight : popup.landscapeKeyboardHeight);
                }
                KeyboardHeightListener keyboardHeightListener = popup.heightListener;
                if (keyboardHeightListener == null) {
                    return;
                }
                keyboardHeightListener.onKeyboardHeightChanged(keyboardHeight, orientation);
            }
        });
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Without a window token the anchor is not yet attached and showAtLocation would fail, so
        // nothing happens and show must be called again later.
        if (this.anchorView.getWindowToken() == null) {
            return;
        }
        // A transparent background keeps the measuring popup invisible.
        setBackgroundDrawable(new ColorDrawable(0));
        showAtLocation(this.anchorView, 0, 0, 0);
    }
}

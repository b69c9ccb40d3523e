/*
 * Runnable that makes one of MainActivity's top character views visible and starts an animation on
 * it. mode 0 counts views down from the end, and any other mode counts them up from the start. The
 * array passed in supplies the animations.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import dorsalia.kim.hanme_eng.MainActivity;

public final class AnimationStarter implements Runnable {
    public final MainActivity activity;
    public final int index;
    public final Animation[] animations;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                runWithCharAndIndexMode(activity, index, animations);
                break;
            default:
                runWithCharAndFadeOffsetMode(activity, index, animations);
                break;
        }
    }

    private static void runWithCharAndIndexMode(MainActivity activity, int index, Animation[] animations) {
        // Mode 0 mirrors the index. Index 0 shows view 10 with animation 1, and index 9 shows view
        // 1 with animation 10, so the arrays need at least 11 - index views and index + 2
        // animations.
        int displayIndex = 10 - index;
        activity.topCharacterViews[displayIndex].setVisibility(View.VISIBLE);
        activity.topCharacterViews[displayIndex].startAnimation(animations[index + 1]);
    }

    private static void runWithCharAndFadeOffsetMode(MainActivity activity, int index, Animation[] animations) {
        // Other modes shift by one. Index 0 shows view 1 with animation 1, and index 4 shows view
        // 5 with animation 5.
        int displayIndex = index + 1;
        activity.topCharacterViews[displayIndex].setVisibility(View.VISIBLE);
        activity.topCharacterViews[displayIndex].startAnimation(animations[displayIndex]);
    }

    public AnimationStarter(MainActivity activity, int index, Animation[] animations, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
        this.animations = animations;
    }
}

/*
 * Launches MainActivity through Robolectric's full create, start, resume and visible sequence and
 * checks the main menu: each button's label is printed, the version text must equal "Version" plus
 * a newline and the package's versionName, two buttons must be sized from the screen width, and
 * the ad container's first child must be an AdView. It then advances the main looper by hand to
 * follow the top-character animation: the next task is due about 300 ms out, running it hides 11
 * character views, and three more seconds make them all visible again. countHidden reads the
 * activity's topCharacterViews field directly.
 */
package dorsalia.kim.hanme_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does and prints the menu (README's start command). */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void mainMenuOpens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();

        int[] ids = {R.id.btn_exercise_word, R.id.btn_exercise_sentence, R.id.btn_game_start,
                R.id.btn_ranking, R.id.btn_statistics, R.id.btn_setting};
        // Expected widths are derived from this pixel width; for example, at 1080 the practice
        // button must be (int) 756.0 = 756 and settings (int) 129.6 = 129, because the cast
        // truncates.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        for (int id : ids) {
            View button = activity.findViewById(id);
            // The cast needs every id in the array to be a TextView or a subclass such as Button;
            // any other view type fails with ClassCastException.
            System.out.println("Button: " + ((TextView) button).getText());
        }
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        TextView versionText = activity.findViewById(R.id.txt_version);
        System.out.println(versionText.getText());
        assertEquals("Version\n" + version, versionText.getText().toString());

        // sized to the screen: the practice buttons take 70 % of the width, settings 12 %
        assertEquals((int) (0.7 * width), activity.findViewById(R.id.btn_exercise_word).getLayoutParams().width);
        assertEquals((int) (0.12 * width), activity.findViewById(R.id.btn_setting).getLayoutParams().width);
        // the banner slot holds the ad stand-in
        FrameLayout ads = activity.findViewById(R.id.ad_view_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // the first task after the menu shows is the top-character animation, 300 ms later
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gap between the next scheduled task and the current uptime, accepted within 30 ms on
        // either side of 300, so 270 to 330 passes.
        assertEquals(300, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis(), 30);
        assertEquals(0, countHidden(activity));
        // Runs only the earliest task; after it, 11 of the top character views must be INVISIBLE
        // or GONE.
        looper.runOneTask();
        assertEquals(11, countHidden(activity));
        // Advances the paused clock by three seconds and runs every task that falls due, which
        // must restore all views to VISIBLE.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(0, countHidden(activity));
    }

    /**
     * A view counts as hidden whenever its visibility is not VISIBLE, so INVISIBLE and GONE are
     * counted alike; with an empty list the result is 0.
     */
    static int countHidden(MainActivity activity) {
        int hidden = 0;
        for (View character : activity.topCharacterViews) {
            if (character.getVisibility() != View.VISIBLE) hidden++;
        }
        return hidden;
    }
}

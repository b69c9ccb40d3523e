/*
 * Robolectric tests of the main menu. Each test builds the main activity, lets its opening
 * animation finish, and then checks four things: that tapping the top strip replays the animation,
 * the test-device ad setting, exiting on a double back press, and the ranking dialog with its
 * clear button. The insert helper writes records straight into the GameInfo table through
 * GameDatabase. The names helper reads the ranking adapter back as one space-joined string, so a
 * whole ranking order fits in one assertion. The main looper only moves when a test advances it,
 * so any effect the app posts is checked only after idling.
 */
package dorsalia.kim.hanme_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import app.data.GameDatabase;
import app.ui.RankingDialog;

/** Main menu: top characters, back to exit, ranking and its clear button. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Sets the activity up and then advances the main looper by 3 s so the opening animation has
     * finished. tappingTopStripReplaysAnimation relies on this, because it expects no hidden views
     * straight after start returns.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void tappingTopStripReplaysAnimation() {
        MainActivity activity = start();
        // countHidden is shared with StartAppTest. A click replays the animation, hiding 11 views,
        // and another 3 s of looper time shows them all again.
        assertEquals(0, StartAppTest.countHidden(activity));
        activity.findViewById(R.id.btn_main_top_char).performClick();
        assertEquals(11, StartAppTest.countHidden(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, StartAppTest.countHidden(activity));
    }

    @Test
    public void testAdsAddTheDeviceMd5Id() {
        // This activity is only built, not set up, so it serves as a Context for writing
        // ANDROID_ID and the preference before the two set-up activities read them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        app.ui2.PreferenceHelper.putBoolean(activity, "pref_test_ads", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The configuration lives in the MobileAdsSettingManager singleton, so set-up writes are
        // visible here. With pref_test_ads false, exactly one test device id is registered.
        assertEquals(1, MobileAdsSettingManager.getInstance().requestConfiguration.testDeviceIds.size());

        app.ui2.PreferenceHelper.putBoolean(activity, "pref_test_ads", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // MD5("abc"): its second byte 0x01 keeps its leading zero
        assertTrue(MobileAdsSettingManager.getInstance().requestConfiguration.testDeviceIds.contains("90DAD17FCFF9DC007EECF3757E79146E"));
    }

    @Test
    public void backTwiceWithinThresholdCloses() {
        MainActivity activity = start();
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.txt039), PracticeTest.toast());
        // the app reads the wall clock, which the looper does not move: date the last press back
        activity.lastBackPressTime = System.currentTimeMillis() - 1600;
        back(activity);
        assertFalse(activity.isFinishing());
        // 1600 ms since the earlier press did not close the activity, but 1400 ms does. So the
        // double-press window lies between those two values.
        activity.lastBackPressTime = System.currentTimeMillis() - 1400;
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Only an ACTION_DOWN is dispatched, and that alone is enough for the activity to handle back.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rankingListsTopTenAndCurrentRow() {
        // With an empty table the ranking button shows a plain AlertDialog with a message instead
        // of the RankingDialog.
        MainActivity activity = start();
        activity.findViewById(R.id.btn_ranking).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No game records.", ((TextView) alert.findViewById(R.id.message)).getText().toString());

        // a tie on 500000: the older "b" ranks first; then c..m with 490..390
        insert(activity, "a", 500000, "2020-01-02 00:00:00");
        insert(activity, "b", 500000, "2020-01-01 00:00:00");
        // The loop adds 'c' with 490 through 'm' with 390, so 13 records exist in all, but only
        // the top ten are listed.
        for (int i = 0; i < 11; i++) {
            insert(activity, String.valueOf((char) ('c' + i)), 490 - 10 * i, "2020-02-" + (10 + i) + " 00:00:00");
        }
        activity.findViewById(R.id.btn_ranking).performClick();
        // Now that records exist, the same button opens a RankingDialog.
        RankingDialog dialog = (RankingDialog) ShadowDialog.getLatestDialog();
        assertEquals("b a c d e f g h i j", names(dialog));
        // on this 320 px screen no header or value breaks inside a word; the date puts its time below
        PracticeTest.idle();
        ListView rows = dialog.findViewById(R.id.listview);
        // The header row is the second child of the list's parent and has six columns, like the
        // first data row.
        ViewGroup header = (ViewGroup) ((ViewGroup) rows.getParent()).getChildAt(1), first = (ViewGroup) rows.getChildAt(0);
        for (int i = 0; i < 6; i++) {
            assertEquals(1, ((TextView) header.getChildAt(i)).getLineCount());
            // Columns 0 to 4 fit on one line; column 5, the date, wraps to two lines.
            assertEquals(i < 5 ? 1 : 2, ((TextView) first.getChildAt(i)).getLineCount());
        }
        // The date column's first line ends right after the date part and its trailing space, 11
        // characters, leaving the time alone on line two.
        assertEquals("2020-01-01 ".length(), ((TextView) first.getChildAt(5)).getLayout().getLineEnd(0));
        dialog.dismiss();

        // the current row ("l", rank 12) is added and highlighted; rank 11 and 13 stay out
        dialog = new RankingDialog(activity, "2020-02-19 00:00:00");
        dialog.show();
        assertEquals("b a c d e f g h i j l", names(dialog));
        ListView list = dialog.findViewById(R.id.listview);
        // Adapter position 10 is the appended eleventh item, but its rank text is the real rank,
        // 12, not its position.
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("12", ((TextView) row.findViewById(R.id.txt_rank)).getText().toString());
        assertEquals(Color.YELLOW, ((ColorDrawable) row.getBackground()).getColor());
        // Rows other than the current one carry no background at all.
        assertEquals(null, list.getAdapter().getView(0, null, list).getBackground());
    }

    @Test
    public void clearButtonAsksAndDeletes() {
        MainActivity activity = start();
        insert(activity, "a", 100, "2020-01-01 00:00:00");
        activity.findViewById(R.id.btn_ranking).performClick();
        RankingDialog dialog = (RankingDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_data_clear).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.txt013), ((TextView) ask.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.txt024), ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button action is posted, so the looper is idled before the table is
        // counted.
        PracticeTest.idle();
        assertEquals(1, SettingsTest.count(activity, "GameInfo"));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_data_clear).performClick();
        // The positive answer deletes every GameInfo row and also closes the ranking dialog, as
        // the next two assertions show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PracticeTest.idle();
        assertEquals(0, SettingsTest.count(activity, "GameInfo"));
        assertFalse(dialog.isShowing());
    }

    /**
     * getView is called with no convertView and no parent, so each row is built fresh just to read
     * its txt_name.
     */
    private static String names(Dialog dialog) {
        ListAdapter adapter = ((ListView) dialog.findViewById(R.id.listview)).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            sb.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.txt_name)).getText());
        }
        return sb.toString();
    }

    /**
     * Only name, score and date vary between rows. The ranking tests above show that order is by
     * score descending, with the older date first on a tie.
     */
    private static void insert(MainActivity activity, String name, int score, String date) {
        ContentValues values = new ContentValues();
        values.put("f_name", name);
        values.put("f_level", 1);
        values.put("f_score", score);
        values.put("f_speed", 200);
        values.put("f_date", date);
        new GameDatabase(activity).open(true).database.insert("GameInfo", null, values);
    }
}

/*
 * Exercises StatisticsActivity under Robolectric with rows written straight into the StudyInfo and
 * GameInfo tables, days given relative to today. A tab switch shows its fragment only after 200 ms
 * on the main looper, so tab() always idles that long; chart(), entries() and ys() then read the
 * chart's data sets as comma-joined integer y values of the last n days, and prefs() reads the
 * stored check-box states. The tests cover tab fragments and their tags, recreation and back, the
 * empty-data toast, 30-day padding with x positions and MM/dd labels, and check-box filtering that
 * never lets the last box be unchecked.
 */
package dorsalia.kim.hanme_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.data.GameDatabase;
import app.ui.CountStatsFragment;
import app.ui.StatisticsFragment;
import app.ui.TimeStatsFragment;
import app.ui2.PreferenceHelper;
import dorsalia.kim.MPAndroidChart.charts.LineChart;
import dorsalia.kim.MPAndroidChart.data.Entry;

/** Statistics screen: tabs, per-day charts, check box filters, no data, back. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private StatisticsActivity a;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statisticsScreen() {
        // One type-0 study row three days ago with count, tpm and value 100 (typing time 100 *
        // 1000), and one game row yesterday at speed 200.
        study(-3, 0, 100);
        game(-1, 200);
        ActivityController<StatisticsActivity> c = Robolectric.buildActivity(StatisticsActivity.class).setup();
        a = c.get();
        // Id 0 clicks nothing; it only waits 200 ms so the first tab's fragment is in place.
        tab(0);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("속도") instanceof StatisticsFragment);
        assertEquals(3, chart().getData().getDataSets().size());
        // Set 1 over days -3..0: the study value 100 on day -3, nothing on day -2, the game speed
        // 200 on day -1 and nothing today, giving "100,0,200,0".
        assertEquals("100,0,200,0", ys(1, 4));
        // Every string the chart draws must lie within 0..chart width, so no label is clipped at
        // either side.
        float[] edges = textEdges(chart());
        assertTrue(edges[0] >= 0 && edges[1] <= chart().getWidth());
        click(R.id.btn_fragment2);
        // At 199 ms the new tab's fragment must not exist yet; one more millisecond makes exactly
        // 200 ms and it appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("연습시간"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("연습시간") instanceof TimeStatsFragment);
        // Set 0 of the time tab holds only study rows, so yesterday's game row gives 0.
        assertEquals("100,0,0,0", ys(0, 4));
        tab(R.id.btn_fragment3);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("타이핑 수") instanceof CountStatsFragment);
        // Exactly one child shows that the new tab's fragment replaced the previous one instead of
        // being stacked above it.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals("100,0,0,0", ys(0, 4));
        // Recreation must bring back the third tab's fragment from saved state without adding a
        // second view to the container.
        a = c.recreate().get();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("타이핑 수") instanceof CountStatsFragment);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildCount());
        tab(0);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildCount());
        // A back key press that is only ACTION_DOWN is enough to finish the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noDataGivesToast() {
        a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        tab(0);
        // The empty-data case is announced by this toast, read through PracticeTest.toast(), and
        // leaves the chart with no data.
        assertEquals("데이터가 없습니다.", PracticeTest.toast());
        assertNull(chart().getData());
        a.findViewById(R.id.btn_go_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void daysAreFilledAndPadded() {
        a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        study(-10, 0, 100);
        study(-7, 0, 200);
        // The 30 entries cover days -29..0, so day -10 is index 29 - 10 = 19 after 19 zeros, days
        // -9 and -8 are 0, day -7 is index 22 with 200, and seven zeros follow for days -6..0: 19
        // + 4 + 7 = 30.
        String expected = "0,".repeat(19) + "100,0,0,200" + ",0".repeat(7);
        for (int tab : new int[] {R.id.btn_fragment1, R.id.btn_fragment2, R.id.btn_fragment3}) {
            tab(tab);
            List<Entry> e = entries(0);
            assertEquals(30, e.size());
            for (int i = 0; i < 30; i++) {
                // x is the epoch millisecond of local midnight on that day; such values lie above
                // 2^40, where a float steps by 131072 ms, so an exact comparison is impossible and
                // 200_000 is allowed.
                long day = LocalDate.now().minusDays(29 - i).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                assertEquals(day, e.get(i).getX(), 200_000f);
                // The x-axis formatter must turn each entry's x back into that day's MM/dd label.
                assertEquals(LocalDate.now().minusDays(29 - i).format(DateTimeFormatter.ofPattern("MM/dd")), chart().getXAxis().getValueFormatter().getFormattedValue(e.get(i).getX()));
            }
            assertEquals(expected, ys(0, 30));
        }
    }

    @Test
    public void boxesFilterAndOneStaysChecked() {
        a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        study(-2, 0, 100);
        study(-1, 1, 200);
        game(0, 300);
        tab(R.id.btn_fragment1);
        // Set 1 over days -2..0: type-0 study 100, type-1 study 200 and game 300.
        assertEquals("100,200,300", ys(1, 3));
        // Unchecking chk1 zeroes only the type-0 value, so chk1 filters type 0, chk2 type 1 and
        // chk3 the game rows.
        click(R.id.chk1);
        assertEquals("0,200,300", ys(1, 3));
        click(R.id.chk3);
        assertEquals("0,200,0", ys(1, 3));
        // Unchecked boxes are stored as false under pref_statistics1_chk1..3.
        assertEquals("false,true,false", prefs(1, 3));
        // chk2 is now the only checked box, so the click must leave it checked and show the txt038
        // toast.
        click(R.id.chk2);
        assertTrue(((CheckBox) a.findViewById(R.id.chk2)).isChecked());
        assertEquals(a.getString(R.string.txt038), PracticeTest.toast());
        // Checking chk3 first makes chk2 no longer the last checked box, so it can be unchecked
        // and only the game value remains.
        click(R.id.chk3);
        click(R.id.chk2);
        assertEquals("0,0,300", ys(1, 3));
        click(R.id.chk3);
        assertTrue(((CheckBox) a.findViewById(R.id.chk3)).isChecked());
        click(R.id.chk1);
        assertEquals("100,0,300", ys(1, 3));
        assertEquals("true,false,true", prefs(1, 3));

        // The second and third tabs have two boxes each and plot study types 0 and 1 in set 0,
        // with no game data, hence "100,200,0".
        for (int t : new int[] {2, 3}) {
            tab(t == 2 ? R.id.btn_fragment2 : R.id.btn_fragment3);
            assertEquals("100,200,0", ys(0, 3));
            click(R.id.chk1);
            assertEquals("0,200,0", ys(0, 3));
            assertEquals("false,true", prefs(t, 2));
            // Clears toasts recorded so far, including the one from the first tab, before the next
            // click.
            ShadowToast.reset();
            click(R.id.chk2);
            assertTrue(((CheckBox) a.findViewById(R.id.chk2)).isChecked());
            assertEquals(a.getString(R.string.txt038), PracticeTest.toast());
            click(R.id.chk1);
            click(R.id.chk2);
            // Unchecking chk2 succeeds here only because chk1 was checked again by the click just
            // before it.
            assertEquals("100,0,0", ys(0, 3));
            assertEquals("true,false", prefs(t, 2));
        }
    }

    private void study(int day, int type, int value) {
        // Each call opens its own GameDatabase writable and closes the underlying SQLiteDatabase
        // at the end, so rows are committed before the activity reads them.
        GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication()).open(true);
        // f_study_id carries the date string; typing time is value * 1000 while count and tpm
        // equal value.
        db.database.execSQL("insert into StudyInfo(f_study_id, f_type, f_typing_cnt, f_typing_time, f_tpm) values (?, ?, ?, ?, ?)",
                new Object[] {date(day), type, value, value * 1000, value});
        db.database.close();
    }

    private void game(int day, int speed) {
        GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication()).open(true);
        db.database.execSQL("insert into GameInfo(f_name, f_level, f_score, f_speed, f_date) values (?, ?, ?, ?, ?)",
                new Object[] {"kim", 1, 10, speed, date(day)});
        db.database.close();
    }

    private static String date(int day) {
        // LocalDate.toString gives yyyy-MM-dd, so day -1 gives yesterday's date followed by "
        // 12:00:00".
        return LocalDate.now().plusDays(day) + " 12:00:00";
    }

    private void tab(int id) {
        if (id != 0) click(id);
        // 200 ms is the delay after which a tab switch takes effect, as the 199 ms and 1 ms steps
        // in statisticsScreen show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /** The left edge of the leftmost text and the right edge of the rightmost text that the chart draws. */
    private static float[] textEdges(LineChart chart) {
        // Starts at the extremes so the first drawn string sets both edges.
        float[] edges = {Float.MAX_VALUE, -Float.MAX_VALUE};
        // The anonymous Canvas subclass overrides only the drawText(String, float, float, Paint)
        // overload and records text bounds without drawing.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                float w = paint.measureText(text);
                // For CENTER alignment x marks the middle of the text, so half the measured width
                // is subtracted; for other alignments x is taken as the left edge.
                float left = paint.getTextAlign() == Paint.Align.CENTER ? x - w / 2 : x;
                edges[0] = Math.min(edges[0], left);
                edges[1] = Math.max(edges[1], left + w);
            }
        });
        return edges;
    }

    private LineChart chart() {
        return a.findViewById(R.id.chart1);
    }

    private List<Entry> entries(int set) {
        return chart().getData().getDataSets().get(set).getEntries();
    }

    /** The y values of the last n days of data set {@code set}. */
    private String ys(int set, int n) {
        List<Entry> e = entries(set);
        StringBuilder sb = new StringBuilder();
        // subList takes the last n entries and throws IndexOutOfBoundsException if the set has
        // fewer; each y is truncated to int before joining.
        for (Entry p : e.subList(e.size() - n, e.size())) sb.append(sb.length() > 0 ? "," : "").append((int) p.getY());
        return sb.toString();
    }

    private String prefs(int screen, int boxes) {
        StringBuilder sb = new StringBuilder();
        // Keys take the form pref_statistics<screen>_chk<i>, for example pref_statistics2_chk1,
        // and a box never stored reads as true.
        for (int i = 1; i <= boxes; i++)
            sb.append(i > 1 ? "," : "").append(PreferenceHelper.getBoolean2(a, "pref_statistics" + screen + "_chk" + i, true));
        return sb.toString();
    }
}

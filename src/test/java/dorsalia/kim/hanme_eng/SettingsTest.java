/*
 * Robolectric test of the settings screen. It has five rows: background music, volume, vibration
 * and speed display, plus a row that initializes saved data. It seeds one GameInfo and one
 * StudyInfo row so the initialize confirmation can be seen emptying both tables. It then recreates
 * the activity to show that the stored values come back. summary reaches each row's text by fixed
 * child positions, and count reads table sizes; MenuTest uses count too.
 */
package dorsalia.kim.hanme_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.GameDatabase;
import app.ui.SoundSizeDialog;
import app.ui2.PreferenceHelper;

/** Settings screen: switches, volume dialog, data initialize, back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsScreen() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = c.get();
        GameDatabase db = new GameDatabase(a).open(true);
        // Seeds a single row in each table; the connection is closed so later counts open their
        // own.
        db.database.execSQL("insert into GameInfo(f_name, f_level, f_score, f_date) values (?, ?, ?, ?)",
                new Object[] {"kim", 1, 10, "2024-01-01 10:00:00"});
        db.database.execSQL("insert into StudyInfo(f_study_id, f_type, f_tpm) values (?, ?, ?)",
                new Object[] {"2024-01-01 10:00:00", 0, 100});
        db.database.close();

        // The five rows sit two levels under the settings container; after recreate the same path
        // is walked again.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.settings)).getChildAt(0)).getChildAt(0);
        assertEquals(5, list.getChildCount());
        assertEquals(a.getString(R.string.txt001), summary(list, 0));
        // With music on by default, the volume row appends the percentage, 50% at first.
        assertEquals(a.getString(R.string.txt003) + " : 50%", summary(list, 1));
        assertEquals(a.getString(R.string.txt005), summary(list, 2));
        assertEquals(a.getString(R.string.txt006), summary(list, 3));

        // Turns music off, vibration on and the speed display off. While music is off, the volume
        // row shows the same off text as row 0.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(3).performClick();
        assertFalse(PreferenceHelper.getBoolean2(a, "pref_bgm_volume_yn", true));
        assertTrue(PreferenceHelper.getBoolean2(a, "pref_vibration_yn", false));
        assertFalse(PreferenceHelper.getBoolean2(a, "pref_display_speed", true));
        assertEquals(a.getString(R.string.txt002), summary(list, 0));
        assertEquals(a.getString(R.string.txt002), summary(list, 1));
        assertEquals(a.getString(R.string.txt004), summary(list, 2));
        assertEquals(a.getString(R.string.txt007), summary(list, 3));
        // A second click turns vibration back off.
        list.getChildAt(2).performClick();
        assertFalse(PreferenceHelper.getBoolean2(a, "pref_vibration_yn", true));
        assertEquals(a.getString(R.string.txt005), summary(list, 2));

        list.getChildAt(1).performClick();
        Dialog volume = ShadowDialog.getLatestDialog();
        assertTrue(volume instanceof SoundSizeDialog);
        ((SeekBar) volume.findViewById(R.id.seekbar_effect_volume)).setProgress(53);
        assertEquals(0.53f, PreferenceHelper.getFloat2(a, "pref_bgm_volume", 0f), 1e-6);
        volume.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.txt002), summary(list, 0));
        assertEquals(a.getString(R.string.txt002), summary(list, 1));
        list.getChildAt(0).performClick();
        // Once music is back on, the row shows " : 53%" from the stored value.
        assertEquals(a.getString(R.string.txt003) + " : 53%", summary(list, 1));
        list.getChildAt(1).performClick();
        volume = ShadowDialog.getLatestDialog();
        // The reopened dialog reads the stored 53 back.
        assertEquals(53, ((SeekBar) volume.findViewById(R.id.seekbar_effect_volume)).getProgress());
        volume.dismiss();

        // The last row asks with txt024; the positive answer empties both seeded tables after the
        // looper idles.
        list.getChildAt(4).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.txt024), ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(a, "GameInfo") + count(a, "StudyInfo"));

        // After recreation the volume and speed-display summaries come from stored preferences,
        // not from the previous instance.
        a = c.recreate().get();
        list = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.settings)).getChildAt(0)).getChildAt(0);
        assertEquals(5, list.getChildCount());
        assertEquals(a.getString(R.string.txt003) + " : 53%", summary(list, 1));
        assertEquals(a.getString(R.string.txt007), summary(list, 3));
        a.findViewById(R.id.btn_go_back).performClick();
        assertTrue(a.isFinishing());
    }

    private static String summary(ViewGroup list, int row) {
        // Within a row, the first child group's second child is the summary text.
        return ((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    static int count(Context a, String table) {
        // Opens with open(false) and counts with a query built from the table name; the connection
        // is closed in finally even if reading fails.
        GameDatabase db = new GameDatabase(a).open(false);
        try (Cursor c = db.query("select count(*) from " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.database.close();
        }
    }
}

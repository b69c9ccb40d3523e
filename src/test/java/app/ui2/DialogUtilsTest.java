/*
 * Checks DialogUtils' plain helpers. formatNumber adds thousands separators. The Cursor column
 * readers fall back to 0 or an empty string when a value is null or the column is absent.
 * gunzipToString decodes gzip bytes as UTF-8 and returns null for input that is not gzip.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DialogUtils' number, column and gzip helpers (used by the ranking, practice and statistics). */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void numbersAndColumns() {
        assertEquals("0", DialogUtils.formatNumber(0));
        assertEquals("999", DialogUtils.formatNumber(999));
        assertEquals("1,000", DialogUtils.formatNumber(1000));
        assertEquals("1,234,567", DialogUtils.formatNumber(1234567));

        // A database created with a null path lives only in memory, which yields a one-row cursor
        // without touching any file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // 12345678901 is beyond int range, so only getLongColumn can read it exactly.
        Cursor c = db.rawQuery("select 5 as n, 12345678901 as big, 'kim' as s, null as z", null);
        c.moveToFirst();
        assertEquals(5, DialogUtils.getIntColumn(c, "n"));
        assertEquals(0, DialogUtils.getIntColumn(c, "z"));
        assertEquals(0, DialogUtils.getIntColumn(c, "missing"));
        assertEquals(12345678901L, DialogUtils.getLongColumn(c, "big"));
        assertEquals(0L, DialogUtils.getLongColumn(c, "z"));
        assertEquals(0L, DialogUtils.getLongColumn(c, "missing"));
        assertEquals("kim", DialogUtils.getStringColumn(c, "s"));
        assertEquals("", DialogUtils.getStringColumn(c, "z"));
        assertEquals("", DialogUtils.getStringColumn(c, "missing"));
        c.close();
        db.close();
    }

    @Test
    public void gunzipToString() throws Exception {
        // The newline and the Hangul syllables check that multi-byte UTF-8 survives the round trip
        // intact.
        String text = "apple\nbanana\n한글";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(text, DialogUtils.gunzipToString(bytes.toByteArray()));
        // Bytes without a gzip header give null instead of an exception.
        assertNull(DialogUtils.gunzipToString("not gzip".getBytes(StandardCharsets.UTF_8)));
    }
}

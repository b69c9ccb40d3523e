/*
 * Static UI helpers: dialogs built from the dialog_alert layout, with buttons wired mostly to this
 * package's listener classes; a custom toast; screen size and dp conversion; Cursor column
 * readers; number and date formatting; file and stream I/O; and an ad banner size calculator. The
 * word list is read from a gzipped asset through readAll and gunzipToString, then shuffled and
 * kept in wordCache. currentToast and wordCache are static, so every caller in the process shares
 * their state.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdSize;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import dorsalia.kim.hanme_eng.R;

public class DialogUtils {
    /**
     * Last toast made by showToast, which cancels it before building the next so the new one
     * replaces it instead of queueing behind it.
     */
    public static Toast currentToast;
    public static int screenMinSize = -1;
    /**
     * Filled by getShuffledWords and returned as the same list instance on later calls; null or
     * empty causes a reload.
     */
    public static ArrayList<String> wordCache;
    public static ArrayList<String> wordHistory;

    /**
     * Runnable whose caller fills args before calling run, as InputSubmitListener does with the
     * entered text.
     */
    public static abstract class ArgsRunnable implements Runnable {
        public Object[] args;
    }

    /**
     * Copies the stream into memory in 1 KB chunks until read returns -1; on an IOException the
     * bytes read so far are returned. The input stream is left open for the caller to close, as
     * getShuffledWords does with try-with-resources.
     */
    public static byte[] readAll(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException ignored) {
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    // errors are only logged; the result is always true
    public static boolean writeFile(String path, byte[] data) {
        // FileOutputStream opens in overwrite mode, so an existing file is replaced.
        File file = new File(path);
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * False only for API levels 26 to 29, true for every other level.
     */
    public static boolean isProblematicSdkVersion() {
        int i = Build.VERSION.SDK_INT;
        return (i == 26 || i == 27 || i == 28 || i == 29) ? false : true;
    }

    public static void showAlert(Context context, String title, String message) {
        // Newlines become <br> before HTML parsing, because HTML collapses plain line breaks into
        // spaces.
        Spanned spanned = Html.fromHtml(message.replace("\n", "<br>"));
        try {
            View view = View.inflate(context, R.layout.dialog_alert, null);
            // The checkbox in the shared layout is hidden here and in showConfirmDialog, but stays
            // visible in showAlertWithCallback.
            view.findViewById(R.id.checkbox).setVisibility(View.GONE);
            TextView messageView = (TextView) view.findViewById(R.id.message);
            messageView.setText(spanned);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            if (title != null) {
                titleView.setText(title);
            } else {
                view.findViewById(R.id.layout_head).setVisibility(View.GONE);
                messageView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertController.AlertParams params = builder.P;
            // Setting builder.P directly supplies the custom view and the OK button text and
            // listener.
            params.mView = view;
            DismissListener dismissListener = DismissListener.INSTANCE;
            params.mPositiveButtonText = "OK";
            params.mPositiveButtonListener = dismissListener;
            builder.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike showAlert, exceptions are not caught here. Pressing OK dismisses the dialog and then
     * runs runnable through DismissAndRunListener mode 0.
     */
    public static void showAlertWithCallback(Context context, String title, String message, Runnable runnable) {
        Spanned spanned = Html.fromHtml(message.replace("\n", "<br>"));
        View view = View.inflate(context, R.layout.dialog_alert, null);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        messageView.setText(spanned);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        if (title != null) {
            titleView.setText(title);
        } else {
            view.findViewById(R.id.layout_head).setVisibility(View.GONE);
            messageView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertController.AlertParams params = builder.P;
        params.mView = view;
        DismissAndRunListener dismissAndRunListener = new DismissAndRunListener(runnable, 0);
        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = dismissAndRunListener;
        // The on-dismiss listener from app.ui is built from the same runnable.
        params.mOnDismissListener = new app.ui.DismissListener(runnable);
        builder.show();
    }

    /**
     * Returns the shown dialog so the caller can keep or dismiss it. Button labels are upper-cased
     * in the default locale; the positive RunListener and the negative DismissAndRunListener with
     * mode 3 both just run their action when it is non-null.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, Runnable positiveAction, Runnable negativeAction) {
        Spanned spanned = Html.fromHtml(message.replace("\n", "<br>"));
        View view = View.inflate(context, R.layout.dialog_alert, null);
        view.findViewById(R.id.checkbox).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setText(spanned);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.P.mView = view;
        builder.setPositiveButton(positiveText.toUpperCase(), new RunListener(positiveAction, 1));
        builder.setNegativeButton(negativeText.toUpperCase(), new DismissAndRunListener(negativeAction, 3));
        return builder.show();
    }

    /**
     * duration is optional and only its first element is read; with none given, 0
     * (Toast.LENGTH_SHORT) is used.
     */
    public static Toast showToast(Context context, String text, Integer... duration) {
        try {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            View view = View.inflate(context, R.layout.dialog_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.message);
            textView.setText(text);
            int screenWidth = getScreenWidth(context);
            Toast toast2 = new Toast(context);
            currentToast = toast2;
            // Gravity 17 is Gravity.CENTER, and the y offset of a tenth of the screen width moves
            // the toast down from the center, 108 px at 1080 px wide.
            toast2.setGravity(17, 0, screenWidth / 10);
            currentToast.setDuration(duration.length > 0 ? duration[0].intValue() : 0);
            currentToast.setView(view);
            // At 1080 px wide and density 3: 1080/26 = 41 px, which gives size 13.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(context, screenWidth / 26));
            textView.setGravity(17);
            textView.setTextColor(Color.rgb(255, 255, 255));
            int padding = screenWidth / 35;
            textView.setPadding(padding, 0, padding, 0);
            currentToast.show();
        } catch (Exception ignored) {
        }
        // If inflation fails before the new toast is assigned, this returns the previous, already
        // cancelled toast, or null.
        return currentToast;
    }

    /**
     * Inserts a comma every three digits from the right: 1234567 gives "1,234,567", -123456 gives
     * "-123,456", and 0 becomes "" and then "0".
     */
    public static String formatNumber(long value) {
        String digits = String.valueOf(value);
        // String.valueOf of a long has no leading zeros, so only the value 0 is changed by this
        // loop.
        while (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        if (digits.isEmpty()) {
            digits = "0";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (int length = digits.length() - 1; length >= 0; length--) {
            sb.insert(0, digits.charAt(length));
            i++;
            // The '-' check keeps a comma from following the sign: for -123, i reaches 3 at index
            // 1, whose left neighbour is '-', so the result is "-123" and not "-,123".
            if (length > 0 && i % 3 == 0 && digits.charAt(length - 1) != '-') {
                sb.insert(0, ",");
            }
        }
        return sb.toString();
    }

    /**
     * A null pattern falls back to year-month-day with 24-hour time; Locale.KOREA fixes the locale
     * used for formatting.
     */
    public static String formatDate(Date date, String pattern) {
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern, Locale.KOREA).format(date);
    }

    /**
     * No missing-column check is made, so an index of -1 goes straight to getInt; any exception
     * from getInt gives 0.
     */
    public static int getIntColumn(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        int i = 0;
        try {
            i = cursor.getInt(columnIndex);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    /**
     * A missing column (index -1) or an exception from getLong gives 0.
     */
    public static long getLongColumn(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        long value = 0;
        if (columnIndex < 0) {
            return 0L;
        }
        try {
            value = cursor.getLong(columnIndex);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Never returns null: a missing column, an SQL NULL or an exception each give the empty
     * string.
     */
    public static String getStringColumn(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        String value = "";
        if (columnIndex < 0) {
            return "";
        }
        try {
            value = cursor.getString(columnIndex);
            return value != null ? value : "";
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Falls back to 800 px when there is no window manager or display; otherwise returns the
     * height from Display.getSize. getScreenWidth below does the same for the width.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return 800;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (defaultDisplay == null) {
            return 800;
        }
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.y;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return 800;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (defaultDisplay == null) {
            return 800;
        }
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }

    /**
     * Divides by density and truncates: 41 px at density 3 gives 13.
     */
    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public static String getDataDirectory(Context context) {
        // Sibling of the files directory: if getFilesDir is <app dir>/files, this returns <app
        // dir>/data/ with a trailing slash.
        return context.getFilesDir().getParent() + "/data/";
    }

    // size scaled from the display width in dp, capped at 15% of the screen height and at least 50
    public static AdSize computeAdaptiveBannerSize(Activity activity) {
        int heightDp;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The width comes from the activity's display metrics; the height below comes from the
        // application context's resources.
        int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        if (resources != null && resources.getDisplayMetrics() != null && resources.getConfiguration() != null) {
            heightDp = Math.round(resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().density);
        } else {
            // -1 marks the metrics as unavailable and selects AdSize.INVALID instead of a computed size.
            heightDp = -1;
        }
        // Base height by width band: above 655 dp it is 90 scaled by width/728; above 632 it is
        // 81; above 526 it is 60 scaled by width/468; above 432 it is 68; otherwise 50 scaled by
        // width/320. That is capped at min(90, 15% of height) and raised to at least 50. For
        // 360×640 dp: round(56.25) = 56, cap min(90, 96) = 90, so the height is 56.
        AdSize bannerSize = heightDp == -1 ? AdSize.INVALID : new AdSize(widthDp, Math.max(Math.min(widthDp > 655 ? Math.round((widthDp / 728.0f) * 90.0f) : widthDp > 632 ? 81 : widthDp > 526 ? Math.round((widthDp / 468.0f) * 60.0f) : widthDp > 432 ? 68 : Math.round((widthDp / 320.0f) * 50.0f), Math.min(90, Math.round(heightDp * 0.15f))), 50));
        // The adaptive flag is set on AdSize.INVALID as well as on a computed size.
        bannerSize.adaptive = true;
        return bannerSize;
    }

    /**
     * A non-empty cache is returned as is, so the shuffle happens once per load and later callers
     * share that order and any changes made to the list.
     */
    public static ArrayList<String> getShuffledWords(Context context) {
        ArrayList<String> arrayList = wordCache;
        if (arrayList != null && arrayList.size() > 0) {
            return wordCache;
        }
        wordCache = new ArrayList<>();
        AssetManager assets = context.getAssets();
        try (InputStream stream = assets.open("words_eng.dat")) {
            // If gunzipToString returns null, split throws a NullPointerException that the catch
            // below handles like a read failure.
            String[] words = gunzipToString(readAll(stream)).split("\n");
            Collections.addAll(wordCache, words);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the cache gets this built-in list instead.
            Collections.addAll(wordCache, "\uc6b0\ub9ac\ub098\ub77c", "\ub300\ud55c\ubbfc\uad6d", "\ubb34\uad81\ud654",
                    "\uc0bc\ucc9c\ub9ac", "\ud0dc\uad8c\ube0c\uc774", "\uac10\uc790", "\uace0\uad6c\ub9c8",
                    "\uc5b4\uba38\ub2c8", "\uc544\ubc84\uc9c0", "\uc544\ube60", "\uc5c4\ub9c8", "\ud0c0\uc794",
                    "\ucf54\ub07c\ub9ac", "\uc6d0\uc22d\uc774", "\ud638\ub791\uc774", "\uc2ac\ud514", "\uae30\uc068",
                    "\uc2a4\ub9c8\ud2b8", "\ud669\uc0ac", "\ucf54\ub85c\ub098", "\ucf00\uc774\uc5d0\ud504",
                    "\ub9c8\uc2a4\ud06c");
        }
        Collections.shuffle(wordCache);
        return wordCache;
    }

    /**
     * Decompresses one byte at a time and decodes the result with the platform default charset;
     * returns null on an IOException.
     */
    public static String gunzipToString(byte[] data) {
        // a trailing zero byte is appended before decompressing
        byte[] padded = new byte[data.length + 1];
        System.arraycopy(data, 0, padded, 0, data.length);
        padded[data.length] = 0;
        try (GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(padded))) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
            while (true) {
                int read = gZIPInputStream.read();
                if (read == -1) {
                    byteArrayOutputStream.close();
                    return byteArrayOutputStream.toString();
                }
                byteArrayOutputStream.write(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passing -1 leaves that dimension unchanged; since -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT, that value cannot be set through this method.
     */
    public static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (-1 != width) {
            layoutParams.width = width;
        }
        if (-1 != height) {
            layoutParams.height = height;
        }
    }
}

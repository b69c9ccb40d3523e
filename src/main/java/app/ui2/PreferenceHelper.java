/*
 * Reads and writes typed values in the app's default preferences file, named after the package
 * plus "_preferences" and opened with private mode 0. The getters return defValue when the key is
 * absent. The setters save with apply, which writes to disk in the background.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    public static float getFloat2(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static int getInt2(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        // Each setter opens its own editor, so storing several values means several apply calls.
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }
}

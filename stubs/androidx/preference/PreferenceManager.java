// Stand-in for AndroidX's PreferenceManager: owns the current screen and writes to the default preferences file.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private final Context mContext;
    /** While true, writes collect in mEditor and are not applied. */
    public boolean mNoCommit;
    public SharedPreferences.Editor mEditor;
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        mContext = context;
    }

    public SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", 0);
    }

    void putBoolean(String key, boolean value) {
        if (mEditor == null) mEditor = getSharedPreferences().edit();
        mEditor.putBoolean(key, value);
        if (!mNoCommit) {
            mEditor.apply();
            mEditor = null;
        }
    }
}

// Stand-in for AndroidX's switch preference: a row with a Switch bound to a stored boolean.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference {
    private Switch switchView;

    /** The stored value, or the XML default when nothing is stored. */
    public boolean isChecked() {
        // Reads storage on every call, where AndroidX returns a field set when the preference is
        // attached or changed.
        return mPreferenceManager.getSharedPreferences().getBoolean(mKey, Boolean.TRUE.equals(mDefaultValue));
    }

    @Override
    View createWidget(Context context) {
        switchView = new Switch(context);
        // The row handles taps; the switch only shows the state.
        switchView.setClickable(false);
        switchView.setFocusable(false);
        switchView.setChecked(isChecked());
        return switchView;
    }

    @Override
    void onClick() {
        boolean value = !isChecked();
        if (mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, value)) {
            mPreferenceManager.putBoolean(mKey, value);
            if (switchView != null) switchView.setChecked(value);
        }
    }
}

// Stand-in for AndroidX's PreferenceGroup: a preference holding child preferences.
package androidx.preference;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> mPreferences = new ArrayList<>();

    /**
     * Unlike AndroidX, which returns a boolean and skips a preference already in the group, this
     * stub returns nothing and adds a duplicate again.
     */
    public void addPreference(Preference preference) {
        mPreferences.add(preference);
        if (mPreferenceManager != null) preference.onAttachedToHierarchy(mPreferenceManager);
    }

    /** This group or the first descendant with the key, or null. */
    public Preference findPreference(CharSequence key) {
        if (key.toString().equals(mKey)) return this;
        for (Preference p : mPreferences) {
            if (key.toString().equals(p.mKey)) return p;
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        for (Preference p : mPreferences) p.onAttachedToHierarchy(manager);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        for (Preference p : mPreferences) p.onDetached();
    }
}

// Stand-in for AndroidX's PreferenceScreen: the root group a settings fragment shows.
package androidx.preference;

public class PreferenceScreen extends PreferenceGroup {}

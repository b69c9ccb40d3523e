// Stand-in for AndroidX's FragmentActivity: an Activity that hosts Fragments through a FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private static final String FRAGMENTS_TAG = "android:support:fragments";
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this);
        return fragments;
    }

    /** After recreation, brings back the fragments that were added; their views follow in onStart. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            getSupportFragmentManager().restoreSaveState(savedInstanceState.getBundle(FRAGMENTS_TAG));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().dispatchStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS_TAG, getSupportFragmentManager().saveAllState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().setResumed(true);
    }

    @Override
    protected void onPause() {
        // Fragments get no onPause call here, unlike AndroidX, which pauses each resumed fragment.
        getSupportFragmentManager().setResumed(false);
        super.onPause();
    }
}

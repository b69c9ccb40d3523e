// Stand-in for AndroidX's FragmentActivity: an Activity that hosts Fragments through a FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this);
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().setResumed(true);
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().setResumed(false);
        super.onPause();
    }
}

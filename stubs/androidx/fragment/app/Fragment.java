// Stand-in for AndroidX's Fragment: a view-owning part of a FragmentActivity, driven by FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mHost;
    String mTag;
    int mContainerId;
    boolean mAdded;
    View mView;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    /** The host's context, null while not attached. */
    public Context getContext() {
        return mHost;
    }

    public String getString(int resId) {
        // When not attached this throws NullPointerException; AndroidX throws
        // IllegalStateException.
        return mHost.getString(resId);
    }
}

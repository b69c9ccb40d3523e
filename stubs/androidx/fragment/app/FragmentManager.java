// Stand-in for AndroidX's FragmentManager: runs transactions synchronously on the host's views and keeps a back stack.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity host;
    /** Every fragment known to this manager, shown or not. */
    final ArrayList<Fragment> active = new ArrayList<>();
    /** Back stack of committed transactions; null until the first one is added. */
    public ArrayList<FragmentTransaction> mBackStack;
    boolean resumed;
    /** Fragments restored in the host's onCreate, shown once its views exist. */
    private final ArrayList<Fragment> restored = new ArrayList<>();

    /** A pop request; the app only pops the top entry. */
    public class PopBackStackState {
        public PopBackStackState(String name, int id, int flags) {
        }
    }

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : active) {
            if (tag != null && tag.equals(f.mTag)) return f;
        }
        return null;
    }

    /** Pops the top back-stack entry, undoing its operations in reverse. */
    public void enqueueAction(PopBackStackState request, boolean allowStateLoss) {
        // Runs at once and ignores the name, flags and allowStateLoss; AndroidX queues the pop and
        // runs it with its pending actions.
        if (mBackStack == null || mBackStack.isEmpty()) return;
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        for (int k = t.ops.size() - 1; k >= 0; k--) {
            FragmentTransaction.Op op = t.ops.get(k);
            if (op.addedFragment) {
                remove(op.fragment);
                if (!op.replace) {
                    active.remove(op.fragment);
                    op.fragment.mHost = null;
                }
            }
            for (Fragment f : op.removed) show(f, f.mContainerId);
        }
    }

    void execute(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.ops) {
            if (op.replace) {
                for (Fragment f : new ArrayList<>(active)) {
                    if (f.mAdded && f != op.fragment && f.mContainerId == op.containerId) {
                        remove(f);
                        op.removed.add(f);
                    }
                }
            }
            // An add of a fragment that is already added is skipped silently here; AndroidX throws
            // IllegalStateException.
            if (!op.fragment.mAdded) {
                show(op.fragment, op.containerId);
                op.addedFragment = true;
            }
        }
        if (t.addToBackStack) {
            if (mBackStack == null) mBackStack = new ArrayList<>();
            mBackStack.add(t);
        }
    }

    /** The added fragments' class names, containers and tags; the back stack is not kept. */
    Bundle saveAllState() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> containers = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();
        for (Fragment f : active) {
            if (!f.mAdded) continue;
            names.add(f.getClass().getName());
            containers.add(f.mContainerId);
            tags.add(f.mTag);
        }
        Bundle state = new Bundle();
        state.putStringArrayList("names", names);
        state.putIntegerArrayList("containers", containers);
        state.putStringArrayList("tags", tags);
        return state;
    }

    /** Re-creates the saved fragments through their public no-arg constructors. */
    void restoreSaveState(Bundle state) {
        if (state == null) return;
        ArrayList<String> names = state.getStringArrayList("names");
        ArrayList<Integer> containers = state.getIntegerArrayList("containers");
        ArrayList<String> tags = state.getStringArrayList("tags");
        for (int i = 0; i < names.size(); i++) {
            Fragment f;
            try {
                // Arguments and each fragment's own saved state are lost; AndroidX restores both.
                f = (Fragment) Class.forName(names.get(i)).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to instantiate fragment " + names.get(i), e);
            }
            f.mTag = tags.get(i);
            f.mContainerId = containers.get(i);
            active.add(f);
            restored.add(f);
        }
    }

    void dispatchStart() {
        for (Fragment f : restored) show(f, f.mContainerId);
        restored.clear();
    }

    void setResumed(boolean value) {
        resumed = value;
        if (value) {
            for (Fragment f : new ArrayList<>(active)) {
                if (f.mAdded) f.onResume();
            }
        }
    }

    /** Adds the fragment: attach and create on first use, then build its view into the container. */
    private void show(Fragment f, int containerId) {
        if (!active.contains(f)) active.add(f);
        f.mContainerId = containerId;
        f.mAdded = true;
        if (f.mHost == null) {
            f.mHost = host;
            f.onAttach(host);
            // Always given null, even for restored fragments; AndroidX passes their saved state
            // Bundle.
            f.onCreate(null);
        }
        ViewGroup container = host.findViewById(containerId);
        f.mView = f.onCreateView(host.getLayoutInflater(), container, null);
        if (f.mView != null && container != null) container.addView(f.mView);
        if (resumed) f.onResume();
    }

    private void remove(Fragment f) {
        // No onPause, onDestroyView or onDetach is called, unlike AndroidX removal.
        f.mAdded = false;
        if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        }
        f.mView = null;
    }
}

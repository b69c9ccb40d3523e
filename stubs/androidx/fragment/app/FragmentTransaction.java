// Stand-in for AndroidX's FragmentTransaction: records add/replace operations, run by FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final class Op {
        final boolean replace;
        final int containerId;
        final Fragment fragment;
        boolean addedFragment;
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(boolean replace, int containerId, Fragment fragment) {
            this.replace = replace;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        fragment.mTag = tag;
        ops.add(new Op(false, containerId, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(new Op(true, containerId, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is dropped, unlike AndroidX.
        addToBackStack = true;
        return this;
    }

    /** Runs the transaction at once. */
    public void commit() {
        // No saved-state check; AndroidX commit throws IllegalStateException after
        // onSaveInstanceState.
        manager.execute(this);
    }

    public void commitAllowingStateLoss() {
        manager.execute(this);
    }
}

/*
 * Reuses AnimateOrClearRunnable.deleteRecords, with the fragment's host activity as the Context;
 * the fragment is kept only to reach that activity when run is called.
 */
package app.ui;

import dorsalia.kim.hanme_eng.SettingActivity;

/**
 * The settings screen's "yes" to the data-initialize question: deletes the saved records.
 */
public final class DataInitializeRunnable implements Runnable {
    public final SettingActivity.SettingsFragment fragment;

    public DataInitializeRunnable(SettingActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AnimateOrClearRunnable.deleteRecords(fragment.getHostActivity());
    }
}

package androidx.emoji2.text;

import androidx.appcompat.widget.e1_2;

import dorsalia.kim.hanme_eng.SettingActivity;

/**
 * The settings screen's "yes" to the data-initialize question: deletes the saved records.
 */
public final class k_2 implements Runnable {
    public final SettingActivity.SettingsFragment fragment;

    public k_2(SettingActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        e1_2.deleteRecords(fragment.getHostActivity());
    }
}

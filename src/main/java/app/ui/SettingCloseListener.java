/*
 * Closes the setting screen by finishing the held activity when the attached view is clicked.
 */
package app.ui;

import android.view.View;

import dorsalia.kim.hanme_eng.SettingActivity;

/**
 * 환경 설정 Activity 종료 버튼 Listener
 */
public final class SettingCloseListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingCloseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

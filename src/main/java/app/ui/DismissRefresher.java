/*
 * Refreshes state after a dialog closes, for one of two targets chosen by the constructor. For a
 * GameActivity it drops the activity's settings dialog reference and reloads BGM volume,
 * vibration, speed-label visibility and text scale from preferences, then resumes the game. For
 * the settings fragment it refreshes the BGM summary from the on/off preference.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.GameActivity;
import dorsalia.kim.hanme_eng.SettingActivity;

public final class DismissRefresher implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    /**
     * dismiss-handler（ゲーム状態の復元）
     *
     * @param activity 親activity
     */
    public DismissRefresher(GameActivity activity) {
        kind = 0;
        this.target = activity;
    }

    /**
     * dismiss-handler（BGMサマリーの更新）
     *
     * @param fragment 設定画面
     */
    public DismissRefresher(SettingActivity.SettingsFragment fragment) {
        kind = 1;
        this.target = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            //region dismiss-handler（ゲーム状態の復元）
            case 0:
                //設定ダイアログ->null
                GameActivity activity = (GameActivity) target;
                activity.settingsDialog = null;

                // Defaults apply when a key was never saved: volume 0.5, vibration off, speed
                // label shown, text scale 0.
                activity.bgmVolume = PreferenceHelper.getPreferences(activity).getFloat("pref_bgm_volume", 0.5f);
                activity.vibrationEnabled = PreferenceHelper.getPreferences(activity).getBoolean("pref_vibration_yn", false);
                activity.speedText.setVisibility(PreferenceHelper.getPreferences(activity).getBoolean("pref_display_speed", true) ? View.VISIBLE : View.GONE);

                //テキスト倍率->画面に浸透する
                int textScale = PreferenceHelper.getPreferences(activity).getInt("pref_game_txt_size", 0);
                // The scale is the raw step saved by TextSizeSeekBarListener, so a stored 3
                // matches its "130 %" label. Resuming comes after all the reloads so the game
                // restarts with the new settings in place.
                activity.gameView.setTextScale(textScale);

                //ゲーム再開
                activity.gameView.resumeGame();

                break;
            //endregion
            //region dismiss-handler（BGMサマリーの更新）
            default:
                // The summary reads pref_bgm_volume_yn with a default of true, the flag the volume
                // listeners set to false at progress 0.
                SettingActivity.SettingsFragment fragment = (SettingActivity.SettingsFragment) target;
                //BGMサマリーの更新
                fragment.updateBgmSummary(PreferenceHelper.getBoolean2(fragment.getHostActivity(), "pref_bgm_volume_yn", true));

                break;
            //endregion
        }
    }
}

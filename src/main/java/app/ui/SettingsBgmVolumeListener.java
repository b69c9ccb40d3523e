/*
 * Does for SettingsDialog what BgmVolumeListener does for SettingDialog. Each seek bar change
 * updates the volume label and saves pref_bgm_volume_yn and pref_bgm_volume. It then schedules a
 * preview of one of the dialog's four sounds, through its SoundPool, on its handler.
 */
package app.ui;

import android.widget.SeekBar;

import java.util.Random;

import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.R;

public class SettingsBgmVolumeListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsDialog dialog;

    public SettingsBgmVolumeListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Progress 0 shows the txt037 text and saves the flag as false. Progress 70 shows "70 %" and
     * saves 0.7, which is also the preview's volume on both channels.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // BGM 音量(%)
        dialog.bgmVolumeText.setText(progress > 0 ? String.format("%d %%", progress) : dialog.getContext().getString(R.string.txt037));
        // BGM音量
        float volume = 1f * progress / 100;
        // BGM音量 有効/無効
        PreferenceHelper.putBoolean(dialog.getContext(), "pref_bgm_volume_yn", progress > 0);
        // BGM音量
        PreferenceHelper.putFloat(dialog.getContext(), "pref_bgm_volume", volume);


        // SoundPoolでサンプル音楽を再生する
        dialog.handler.removeCallbacksAndMessages(null);
        // Dropping all pending callbacks first means a quick run of changes plays a single sample,
        // 100 ms after the last one.
        dialog.handler.postDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        int[] soundIds = {
                                dialog.clearSoundId,
                                dialog.collisionSoundId,
                                dialog.droppedSoundId,
                                dialog.gameOverSoundId
                        };
                        int randomInt = new Random().nextInt(4);
                        int soundId = soundIds[randomInt];
                        dialog.soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
                    }
                }, 100
        );
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

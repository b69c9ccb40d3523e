/*
 * Saves the BGM volume chosen on SettingDialog's seek bar and plays a short sample at that volume.
 * Each progress change updates the dialog's label, writes the on/off flag and the volume to
 * preferences, and schedules one random sample on the dialog's handler. That sample plays through
 * the dialog's SoundPool, using the four sound IDs the dialog loaded in onCreate.
 */
package app.ui;

import android.widget.SeekBar;

import java.util.Random;

import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.R;

public class BgmVolumeListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingDialog dialog;

    public BgmVolumeListener(SettingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Progress 0 shows the txt037 text and stores the flag as false. Progress 35 shows "35 %" and
     * stores 0.35 with the flag true.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // BGM 音量(%)
        dialog.bgmValueText.setText(progress > 0 ? String.format("%d %%", progress) : dialog.getContext().getString(R.string.txt037));
        // BGM音量
        float volume = 1f * progress / 100;
        // BGM音量 有効/無効
        PreferenceHelper.putBoolean(dialog.getContext(), "pref_bgm_volume_yn", progress > 0);
        // BGM音量
        PreferenceHelper.putFloat(dialog.getContext(), "pref_bgm_volume", volume);


        // SoundPoolでサンプル音楽を再生する
        dialog.handler.removeCallbacksAndMessages(null);
        // Every pending callback on the dialog's handler is removed just before this post, so
        // during a fast drag only the last change plays a sample, 100 ms after it.
        dialog.handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                int[] soundIds = {
                        dialog.clearSoundId,
                        dialog.collisionSoundId,
                        dialog.droppedSoundId,
                        dialog.gameOverSoundId
                };
                // Picks one of the four loaded samples with equal odds, and plays it at the same
                // volume on both channels.
                int randomInt = new Random().nextInt(4);
                int soundId = soundIds[randomInt];
                dialog.soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
            }
        }, 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

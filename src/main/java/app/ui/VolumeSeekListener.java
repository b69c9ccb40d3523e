/*
 * On each seek-bar move, saves the volume, updates the dialog's label and schedules a random
 * preview sound 100 ms later. It first cancels any preview still pending, so during a fast drag
 * only the last one plays.
 */
package app.ui;

import android.widget.SeekBar;

import java.util.Random;

import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.R;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {



    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public final SoundSizeDialog dialog;

    public VolumeSeekListener(SoundSizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.valueText.setText(progress > 0 ? String.format("%d %%", progress) : dialog.getContext().getString(R.string.txt037));

        // Progress 75 gives 0.75, the same scale the dialog multiplies by 100 when it reads the
        // value back.
        float volume = progress / 100f;
        PreferenceHelper.putFloat(dialog.getContext(), "pref_bgm_volume", volume);

        // Sound effect 확인을 위하여...
        dialog.handler.removeCallbacksAndMessages(null);
        int soundIndex = new Random(System.currentTimeMillis()).nextInt(dialog.soundIds.size());
        Runnable runnable = new SoundPlayTask(this, soundIndex, volume);
        dialog.handler.postDelayed(runnable, 100);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

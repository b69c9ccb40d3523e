/*
 * Lets the user set the effect volume, stored as a float from 0 to 1 and shown as a percentage
 * from 0 to 100. On creation it sizes the window, loads four sounds into a new SoundPool, and
 * attaches a VolumeSeekListener last. That listener saves each change and plays a preview sound
 * through this dialog's handler and pool. The pool is released in onStop.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.R;

/**
 * 효과음 크기 설정 Dialog
 */
@SuppressLint("DefaultLocale")
public class SoundSizeDialog extends Dialog {

    public TextView valueText;
    public SeekBar seekBar;
    /**
     * Bound to the thread that builds the dialog. The listener uses it to delay a preview and to
     * cancel one still pending.
     */
    public final Handler handler = new Handler();
    public SoundPool soundPool;
    public final ArrayList<Integer> soundIds = new ArrayList<>();

    public SoundSizeDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sound_size);

        // If sizing fails, the error is ignored and the window keeps its default width.
        try {
            WindowManager.LayoutParams lp = Objects.requireNonNull(this.getWindow()).getAttributes();
            lp.width = (int) (DialogUtils.getScreenWidth(getContext()) * .8);    // 화면 너비의 80%
            this.getWindow().setAttributes(lp);
        } catch (Exception ignored) {}

        seekBar = findViewById(R.id.seekbar_effect_volume);
        valueText = findViewById(R.id.txt_effect_volume);
        // A stored 0.5 becomes progress 50 and the text "50 %". Progress 0 shows a string resource
        // instead of "0 %".
        int progress = Math.round(PreferenceHelper.getFloat2(getContext(), "pref_bgm_volume", 0.5f) * 100f);
        // The listener is not attached yet, so setting the initial progress neither saves the
        // value nor plays a sound.
        seekBar.setProgress(progress);
        valueText.setText(progress > 0 ? String.format("%d %%", progress) : getContext().getString(R.string.txt037));

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
        // The load order fixes the indexes 0 to 3 that the listener picks from. SoundPool loads
        // asynchronously, so a preview played before loading finishes may be silent.
        soundIds.add(soundPool.load(getContext(), R.raw.clear, 1));
        soundIds.add(soundPool.load(getContext(), R.raw.collision, 1));
        soundIds.add(soundPool.load(getContext(), R.raw.dropped, 1));
        soundIds.add(soundPool.load(getContext(), R.raw.game_over, 1));
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(SoundSizeDialog.this));
    }

    /** The dialog is made anew each time it opens, so its sounds go when it closes. */
    @Override
    protected void onStop() {
        super.onStop();
        soundPool.release();
    }
}

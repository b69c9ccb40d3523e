/*
 * Settings dialog that reads its preferences when created and writes them back when its controls
 * change. Two switches, for vibration and display speed, save a boolean and show a toast. Two seek
 * bars show the background music volume and the text size, and their changes go to separate
 * listener classes. A SoundPool with four game sounds is loaded on create and released on stop.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Objects;

import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.R;

public class SettingsDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    public SeekBar bgm_seek;
    public TextView bgmVolumeText;
    public SeekBar txtSizeSeekBar;
    public TextView txtSizeTextView;
    public int clearSoundId;
    public int collisionSoundId;
    public int droppedSoundId;
    public int gameOverSoundId;
    public SoundPool soundPool;
    public final Handler handler = new Handler();

    public SettingsDialog(Context context) {
        super(context);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to come before setContentView, as Android rejects feature
        // requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_game_setting);
        // The dialog is made 80% of the screen width, so a 1080-pixel screen gives 864. Any
        // failure here is swallowed, and the dialog keeps its default width.
        try {
            Window window = getWindow();
            Objects.requireNonNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (DialogUtils.getScreenWidth(getContext()) * 0.8d);
            getWindow().setAttributes(attributes);
        } catch (Exception unused) {
        }
        this.bgm_seek = (SeekBar) findViewById(R.id.seekbar_bgm_volume);
        this.bgmVolumeText = (TextView) findViewById(R.id.txt_bgm_volume);
        Switch vibration = (Switch) findViewById(R.id.switch_vibration_yn);
        // Vibration is off by default.
        vibration.setChecked(PreferenceHelper.getBoolean2(getContext(), "pref_vibration_yn", false));
        vibration.setOnCheckedChangeListener(this);

        // 현재 진도를 나타냄 설정(기본: ON)
        Switch display_speed = (Switch) findViewById(R.id.switch_display_speed);
        display_speed.setChecked(PreferenceHelper.getBoolean2(getContext(), "pref_display_speed", true));
        display_speed.setOnCheckedChangeListener(this);

        // The stored volume is a 0..1 float shown as a percent. The default 0.5 gives 50, and it
        // rounds to the nearest percent, so 0.53f gives 53.
        int bgmLevel = Math.round(PreferenceHelper.getFloat2(getContext(), "pref_bgm_volume", 0.5f) * 100.0f);
        // With background music switched off, the bar shows 0 whatever volume is stored.
        if (!PreferenceHelper.getBoolean2(getContext(), "pref_bgm_volume_yn", true)) {
            bgmLevel = 0;
        }
        this.bgm_seek.setProgress(bgmLevel);
        // A level above zero is shown as a percent, such as "50 %". Zero shows the txt037 string
        // instead of "0 %".
        this.bgmVolumeText.setText(bgmLevel > 0 ? String.format("%d %%", Integer.valueOf(bgmLevel)) : getContext().getString(R.string.txt037));
        this.txtSizeSeekBar = (SeekBar) findViewById(R.id.seekbar_txt_size);
        this.txtSizeTextView = (TextView) findViewById(R.id.txt_txt_size);
        // Text size steps run from 0 to 5 and are shown as 100% to 150% in 10% steps, so step 3
        // reads "130 %". The stored default of 0 shows "100 %".
        this.txtSizeSeekBar.setMax(5);
        int i = PreferenceHelper.getInt2(getContext(), "pref_game_txt_size", 0);
        this.txtSizeSeekBar.setProgress(i);
        this.txtSizeTextView.setText(String.format("%d %%", Integer.valueOf((i * 10) + 100)));
        SoundPool build = new SoundPool.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(4).build()).build();
        soundPool = build;
        // load returns a sound id straight away while loading goes on in the background, so a
        // sound may not be playable right after this.
        clearSoundId = build.load(getContext(), R.raw.clear, 1);
        collisionSoundId = soundPool.load(getContext(), R.raw.collision, 1);
        droppedSoundId = soundPool.load(getContext(), R.raw.dropped, 1);
        gameOverSoundId = soundPool.load(getContext(), R.raw.game_over, 1);
        // Listeners are attached only after the initial setProgress calls, so setting up the bars
        // does not trigger their change handling.
        this.bgm_seek.setOnSeekBarChangeListener(new SettingsBgmVolumeListener(this));
        this.txtSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this));
    }

    /** The dialog is made anew each time it opens, so its sounds go when it closes. */
    @Override
    protected void onStop() {
        super.onStop();
        // Once released, the pool and the four sound ids can no longer be used.
        soundPool.release();
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Changes are told apart by view id; any other button is ignored.
        int id = compoundButton.getId();
        if (id == R.id.switch_vibration_yn) {
            // The new state is saved before the toast, and the toast text is picked by that state.
            PreferenceHelper.putBoolean(getContext(), "pref_vibration_yn", isChecked);
            DialogUtils.showToast(getContext(), isChecked ? getContext().getString(R.string.txt020) : getContext().getString(R.string.txt021));
        } else if (id == R.id.switch_display_speed) {
            PreferenceHelper.putBoolean(getContext(), "pref_display_speed", isChecked);
            DialogUtils.showToast(getContext(), isChecked ? getContext().getString(R.string.txt035) : getContext().getString(R.string.txt036));
        }
    }
}

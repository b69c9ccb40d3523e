/*
 * Settings dialog for vibration and BGM volume. onCreate sizes the window and restores the
 * vibration switch and the volume seek bar from preferences. It then builds a SoundPool and loads
 * four samples, whose IDs BgmVolumeListener reads to play a preview; onStop releases the pool. The
 * handler, pool and sound-ID fields are the state shared with that listener.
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

public class SettingDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    public SoundPool soundPool;
    public SeekBar bgmSeekBar;
    public TextView bgmValueText;
    /**
     * Bound to the thread that creates the dialog; BgmVolumeListener posts its delayed sample
     * playback here.
     */
    public final Handler handler = new Handler();
    public int clearSoundId;
    public int collisionSoundId;
    public int droppedSoundId;
    public int gameOverSoundId;

    public SettingDialog(Context context) {
        super(context);
    }

    /**
     * 画面生成時に発生 Event
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトル無し
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exercise_setting);

        // When sizing succeeds the width is 80% of the screen, so a 1080 px screen gives 864. A
        // null window or any other exception is swallowed, and the layout's own width stays.
        try {
            // ダイアログ初期サイズ設定。
            Window window = getWindow();
            Objects.requireNonNull(window);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width;
            width = (int) ((DialogUtils.getScreenWidth(this.getContext())) * 0.8);

            layoutParams.width = width;
            getWindow().setAttributes(layoutParams);
        } catch (Exception ignored) {
        }

        bgmSeekBar = findViewById(R.id.seekbar_bgm_volume);
        bgmValueText = findViewById(R.id.txt_bgm_volume);

        // 振動 有効/無効
        Switch switchVibration = findViewById(R.id.switch_vibration_yn);
        // Vibration defaults to off. The change listener is attached after setChecked, so
        // restoring the state neither saves it again nor shows a toast.
        switchVibration.setChecked(
                PreferenceHelper.getBoolean2(
                        this.getContext(),
                        "pref_vibration_yn", false));
        switchVibration.setOnCheckedChangeListener(this);

        // BGM音量セクション-開始----------------------------------
        // BGM音量 %
        int volumePer = Math.round(PreferenceHelper.getFloat2(this.getContext(), "pref_bgm_volume", 0.5f) * 100);
        // BGM音量 有効/無効
        if (!PreferenceHelper.getBoolean2(this.getContext(), "pref_bgm_volume_yn", true)) volumePer = 0;

        // A stored 0.5 gives a progress of 50. With BGM switched off the bar shows 0 whatever
        // volume is stored. The bar's listener is attached at the end of onCreate, so this restore
        // neither writes preferences nor plays a sample.
        bgmSeekBar.setProgress(volumePer);
        bgmValueText.setText(volumePer > 0 ? String.format("%d %%", volumePer) : getContext().getString(R.string.txt037));

        // サンプル音楽表示
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        this.soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();

        // Each load returns the ID that play takes later; BgmVolumeListener picks one of these
        // four IDs at random.
        clearSoundId = soundPool.load(this.getContext(), R.raw.clear, 1);
        collisionSoundId = soundPool.load(this.getContext(), R.raw.collision, 1);
        droppedSoundId = soundPool.load(this.getContext(), R.raw.dropped, 1);
        gameOverSoundId = soundPool.load(this.getContext(), R.raw.game_over, 1);

        // BGM音量セクション-終了--------------------------------------

        // バーの変化を受け取るリスナー。
        bgmSeekBar.setOnSeekBarChangeListener(new BgmVolumeListener(this));

    }

    /** The dialog is made anew each time it opens, so its sounds go when it closes. */
    @Override
    protected void onStop() {
        super.onStop();
        soundPool.release();
    }

    /**
     * switch callback
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the vibration switch is handled. Its new state is saved, and a toast shows txt020
        // when it is turned on and txt021 when it is turned off.
        switch (compoundButton.getId()) {
            case R.id.switch_vibration_yn:    // 振動スイッチ
                PreferenceHelper.putBoolean(this.getContext(), "pref_vibration_yn", isChecked);

                // ユーザ通知
                DialogUtils.showToast(this.getContext(),
                        isChecked ? this.getContext().getString(R.string.txt020) : this.getContext().getString(R.string.txt021));

                break;
        }
    }

}

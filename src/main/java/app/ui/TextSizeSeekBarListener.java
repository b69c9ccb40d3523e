/*
 * Shows and saves the text size chosen on SettingsDialog's seek bar. DismissRefresher later reads
 * the saved step as the game view's text scale.
 */
package app.ui;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

/**
 * Each step adds 10%: progress 0 shows "100 %" and progress 3 shows "130 %". The raw step, not the
 * percentage, is what gets stored.
 */
public class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsDialog dialog;

    public TextSizeSeekBarListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * onProgressChanged（テキストの大きさprogressbar変化）
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 表示
        dialog.txtSizeTextView.setText(String.format("%d %%", progress * 10 + 100));
        // 保存
        PreferenceHelper.putInt(dialog.getContext(), "pref_game_txt_size", progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}

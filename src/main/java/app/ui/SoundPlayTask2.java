/*
 * Plays the activity's clear or collision sound through its SoundPool when the pref_bgm_volume_yn
 * preference, default true, allows it, then calls the activity's vibrate with 200.
 */
package app.ui;

import android.media.SoundPool;

import app.ui2.PreferenceHelper;
import dorsalia.kim.hanme_eng.ExerciseActivity;

final public class SoundPlayTask2 implements Runnable {
    public final ExerciseActivity activity;
    /**
     * true picks clearSoundId, false picks collisionSoundId.
     */
    public final boolean useFirstSound;

    public SoundPlayTask2(final ExerciseActivity activity, final boolean useFirstSound) {
        this.activity = activity;
        this.useFirstSound = useFirstSound;
    }

    @Override
    public final void run() {
        // Sound and vibration are guarded separately, so a failure while playing is swallowed and
        // vibration still runs.
        try {
            if (PreferenceHelper.getPreferences(activity).getBoolean("pref_bgm_volume_yn", true)) {
                SoundPool soundPool = activity.soundPool;
                int soundId = useFirstSound ? activity.clearSoundId : activity.collisionSoundId;
                float volume = activity.bgmVolume;
                // Same volume on both channels, priority 0, no loop, normal rate.
                soundPool.play(soundId, volume, volume, 0, 0, 1.0F);
            }
        } catch (Exception ignored) {
        }
        try {
            activity.vibrate(200);
        } catch (Exception ignored) {
        }
    }
}

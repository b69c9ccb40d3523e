/*
 * Plays the dialog's loaded sound at the given list index, using one volume for both channels.
 */
package app.ui;

public final class SoundPlayTask implements Runnable {

    public final VolumeSeekListener owner;
    public final int soundIndex;
    public final float volume;

    public SoundPlayTask(VolumeSeekListener owner, int soundIndex, float volume) {
        this.owner = owner;
        this.soundIndex = soundIndex;
        this.volume = volume;
    }

    @Override
    public final void run() {
        owner.dialog.soundPool.play(owner.dialog.soundIds.get(soundIndex), volume, volume, 0, 0, 1);
    }
}

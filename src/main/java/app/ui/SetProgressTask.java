/*
 * A Runnable that, when run, passes its stored progress value to the host activity's
 * textSizeSeekbar; host and value are fixed when it is constructed.
 */
package app.ui;

import dorsalia.kim.hanme_eng.ExerciseActivity;

public final class SetProgressTask implements Runnable
{
    public final ExerciseActivity host;
    public final float progress;
    
    public SetProgressTask(ExerciseActivity host, float progress)
    {
        this.host = host;
        this.progress = progress;
    }

    @Override
    public final void run()
    {
        host.textSizeSeekbar.setProgress(progress);
    }   
}

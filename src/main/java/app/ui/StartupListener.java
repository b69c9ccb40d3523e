/*
 * Provides one shared LoadListener instance, INSTANCE, to pass where a load callback is needed.
 */
package app.ui;

import dorsalia.kim.hanme_eng.MainActivity;
import loading.LoadListener;
import loading.LoadResult;

public final class StartupListener implements LoadListener {
    public static final StartupListener INSTANCE = new StartupListener();

    @Override
    public final void onLoaded(LoadResult it) {
        int i = MainActivity.DEFAULT_VALUE;
    }
}

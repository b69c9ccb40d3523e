/*
 * Executor that posts each Runnable to a Handler, so commands run later on that handler's thread.
 * The no-argument constructor binds it to a handler on the main looper and sets mode 2.
 */
package app.apicall;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import handlers.LooperHandler;

public final class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    @Override
    public final void execute(Runnable command) {
        // Whatever mode holds, the command is posted to handler and never runs inline on the
        // caller's thread.
        switch (mode) {
            case 0:
                handler.post(command);
                break;
            case 1:
                handler.post(command);
                break;
            default:
                handler.post(command);
                break;
        }
    }

    public MainThreadExecutor(Handler handler, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.handler = handler;
                break;
            case 1:
                this.handler = handler;
                break;
            default:
                this.handler = handler;
                break;
        }
    }

    public MainThreadExecutor() {
        this.mode = 2;
        this.handler = new LooperHandler(Looper.getMainLooper());
    }
}

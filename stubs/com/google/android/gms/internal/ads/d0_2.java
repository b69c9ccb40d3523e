// Stand-in for the ads SDK's settings manager: start-up state, listeners, client and request configuration.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;

import a2.l_2;
import e3.cn;
import e3.xv;
import loading.LoadListener;
import loading.LoadResult;

public final class d0_2 {
    private static d0_2 instance;
    private static final String VERSION = "1.1";

    /** Listeners waiting for start-up. */
    public final ArrayList<LoadListener> a = new ArrayList<>();
    public final Object b = new Object();
    public Client c;
    /** Starting. */
    public boolean d;
    /** Started. */
    public boolean e;
    public l_2 f = new l_2(-1, -1, null, null);
    /** Status used when start-up is unavailable. */
    public LoadResult g;

    public static synchronized d0_2 a() {
        if (instance == null) {
            instance = new d0_2();
        }
        return instance;
    }

    public String b() {
        return VERSION;
    }

    public LoadResult c() {
        synchronized (b) {
            if (g != null) {
                return g;
            }
            return new LoadResult();
        }
    }

    /** Makes the client once. */
    public void d(Context context) {
        synchronized (b) {
            if (c == null) {
                c = new Client();
            }
        }
    }

    /** Local settings client: keeps the callback; b() finishes start-up through it. */
    public static final class Client {
        public cn callback;
        public boolean started;

        public void p0(cn callback) { this.callback = callback; }

        public void o0(xv creator) {
        }

        public void t0(Object target, IObjectWrapper wrapper) {
        }

        /** Start-up: nothing to load, so it completes at once. */
        public void b() {
            if (started) {
                return;
            }
            started = true;
            if (callback != null) {
                callback.a();
            }
        }
    }
}

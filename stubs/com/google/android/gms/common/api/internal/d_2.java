// Stand-in for the API SDK's per-API client: the connected client `e` and its registered listeners `i`.
package com.google.android.gms.common.api.internal;

import java.util.HashMap;
import java.util.Map;

import app.apicall.ListenerKey;
import app.apicall.RegisteredListener;

public class d_2<C> {
    public final C e;
    public final Map<ListenerKey<?>, RegisteredListener> i = new HashMap<>();

    public d_2(C client) {
        this.e = client;
    }
}

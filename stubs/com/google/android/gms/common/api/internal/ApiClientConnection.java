// Stand-in for the API SDK's per-API client connection: the connected client and its registered listeners.
package com.google.android.gms.common.api.internal;

import java.util.HashMap;
import java.util.Map;

import app.apicall.ListenerKey;
import app.apicall.RegisteredListener;

public class ApiClientConnection<C> {
    public final C apiClient;
    public final Map<ListenerKey<?>, RegisteredListener> registeredListeners = new HashMap<>();

    public ApiClientConnection(C client) {
        this.apiClient = client;
    }
}

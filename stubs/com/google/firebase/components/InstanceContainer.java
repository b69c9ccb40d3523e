// Stand-in for the component SDK's registry scope: answers get(type) from the instances registered with add().
package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;

public class InstanceContainer implements ComponentContainer {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized <T> InstanceContainer add(Class<T> type, T instance) {
        instances.put(type, instance);
        return this;
    }

    /** The instance registered for the type, or null. */
    public synchronized Object get(Class<?> type) {
        return instances.get(type);
    }
}

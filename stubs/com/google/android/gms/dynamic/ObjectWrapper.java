// Stand-in for the ads SDK's object wrapper: holds one object, unwrap takes it back out.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        // Any other wrapper throws here, where the real unwrap reads the wrapped object out of it
        // by reflection.
        if (!(wrapper instanceof ObjectWrapper)) {
            throw new IllegalArgumentException("not a wrapper made by ObjectWrapper");
        }
        return ((ObjectWrapper<?>) wrapper).value;
    }
}

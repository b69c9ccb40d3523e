// Stand-in for the API SDK's argument checks.
package com.google.android.gms.common.internal;

public final class d_2 {
    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** Throws NullPointerException with the message when the value is null; returns the value. */
    public static <T> T h(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}

/*
 * A contract with one method: every result type exposes its Status through getStatus.
 */
package com.google.android.gms.common.api;

import androidx.annotation.RecentlyNonNull;

/**
 * Implementers return a Status from getStatus; the annotation marks it as never null.
 */
public interface Result {
    @RecentlyNonNull
    Status getStatus();
}

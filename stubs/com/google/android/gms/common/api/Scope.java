// Stand-in for the API SDK's OAuth scope.
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String uri) {
    }
}

// Stand-in for AndroidX's nullness marker annotation (marker only).
package androidx.annotation;

public @interface RecentlyNonNull {
}

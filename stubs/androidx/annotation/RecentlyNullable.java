// Stand-in for AndroidX's nullable marker annotation (marker only).
package androidx.annotation;

public @interface RecentlyNullable {
}

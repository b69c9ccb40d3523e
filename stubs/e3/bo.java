// Stand-in for the ads SDK's feature flag: its current value.
package e3;

public final class bo<T> {
    public T b;

    public bo(T value) {
        this.b = value;
    }
}

// Stand-in for the ads SDK's feature flag: a name and its current value.
package e3;

public final class bo<T> {
    public final String a;
    public T b;

    public bo(String name, T value) {
        this.a = name;
        this.b = value;
    }
}

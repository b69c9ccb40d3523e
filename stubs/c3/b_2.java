// Stand-in for the ads SDK's object wrapper: holds one object, l0 takes it back out.
package c3;

public final class b_2<T> implements a_2 {
    private final T value;

    public b_2(T value) {
        this.value = value;
    }

    public static Object l0(a_2 wrapper) {
        if (!(wrapper instanceof b_2)) {
            throw new IllegalArgumentException("not a wrapper made by b_2");
        }
        return ((b_2<?>) wrapper).value;
    }
}

// Stand-in for the ads SDK's client singletons: c reads flag values.
package e3;

public final class sk {
    public static final sk d = new sk();
    public final Flags c = new Flags();

    public static final class Flags {
        public <T> T a(bo<T> flag) {
            return flag.b;
        }
    }
}

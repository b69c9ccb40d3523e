// Stand-in for the ads SDK's ad listener base: every event does nothing unless overridden.
package a2;

public abstract class b_2 implements e3.mj {
    /** Ad closed. */
    public void b() {
    }

    /** Ad failed to load. */
    public void c(i_2 error) {
    }

    /** Impression. */
    public void d() {
    }

    /** Ad loaded. */
    public void e() {
    }

    /** Ad opened. */
    public void f() {
    }

    /** Ad clicked. */
    @Override
    public void r() {
    }
}

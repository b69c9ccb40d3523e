// Stand-in for the ads SDK's ad-click listener.
package e3;

public interface mj {
    void r();
}

// Stand-in for the ads SDK's app-event listener.
package b2;

public interface c_2 {
    void a(String name, String data);
}

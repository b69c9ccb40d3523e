// Stand-in for the ads SDK's native ad base and its loaded-listener type.
package c2;

public abstract class g_2 {
    public interface a_2 {
    }
}

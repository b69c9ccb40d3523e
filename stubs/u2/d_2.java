// Stand-in for the API SDK's client type (short names): its connection callback and failure listener types.
package u2;

public abstract class d_2 {
    public interface a_2 extends v2.c_2 {}

    public interface b_2 extends v2.h_2 {}
}

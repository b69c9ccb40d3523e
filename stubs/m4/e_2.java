// Stand-in for a library base class of u3.g_2, made with an int.
package m4;

public class e_2 {
    public e_2(int a) {
    }
}

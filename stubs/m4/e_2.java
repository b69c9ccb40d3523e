// Stand-in for a library base class of u3.g_2: keeps the int it was made with.
package m4;

public class e_2 {
    public int a;

    public e_2(int a) {
        this.a = a;
    }
}

// Stand-in for the ads SDK's ad request and its builder; the stand-in sends no request anywhere.
package a2;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

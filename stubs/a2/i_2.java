// Stand-in for the ads SDK's load error: its code.
package a2;

public class i_2 {
    public final int code;

    public i_2(int code, String message) {
        this.code = code;
    }
}

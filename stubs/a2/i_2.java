// Stand-in for the ads SDK's load error: a code and a message.
package a2;

public class i_2 {
    public final int code;
    public final String message;

    public i_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

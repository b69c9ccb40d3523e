// Stand-in for the ads SDK's ad size: width and height in dp.
package a2;

public final class e_2 {
    /** Standard banner. */
    public static final e_2 i = new e_2(320, 50);
    /** No usable size. */
    public static final e_2 q = new e_2(0, 0);

    public final int widthDp;
    public final int heightDp;
    /** Set for sizes computed from the screen. */
    public boolean d;

    public e_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}

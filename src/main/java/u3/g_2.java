package u3;

/**
 * Adds five public floats to m4.e_2 and passes 0 to its constructor.
 */
public class g_2 extends m4.e_2 implements Cloneable {
    public float d;
    public float e;
    public float f;
    public float g;
    public float h;

    protected g_2() {
        super(0);
    }
}

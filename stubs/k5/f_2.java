// Stand-in for the chart library's data point: one (x, y) pair.
package k5;

public class f_2 {
    public float x;
    public float y;

    public f_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

// Stand-in for the chart library's data point: one (x, y) pair.
package dorsalia.kim.MPAndroidChart.data;

public class Entry {
    public float x;
    public float y;

    public Entry(float x, float y) {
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

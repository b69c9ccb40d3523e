// Stand-in for the chart library's highlight: the point a selection refers to.
package m5;

public class b_2 {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public b_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}

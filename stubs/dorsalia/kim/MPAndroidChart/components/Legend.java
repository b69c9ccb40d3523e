// Stand-in for the chart library's legend: placement settings and the key size.
package dorsalia.kim.MPAndroidChart.components;

public class Legend extends ComponentBase {
    public int h;
    public int i;
    public int j;
    public boolean k = true;
    public float formSize = 8f;

    /** Size of the colour key in dp. */
    public void setFormSize(float size) {
        formSize = size;
    }
}

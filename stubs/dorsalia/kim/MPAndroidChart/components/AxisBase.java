// Stand-in for the chart library's axis base: range, step, label count, label formatter and flags.
package dorsalia.kim.MPAndroidChart.components;

import dorsalia.kim.MPAndroidChart.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    public ValueFormatter g;
    public boolean q = true;
    public boolean r = true;
    public boolean s = true;
    public boolean H = true;
    public float axisMax = Float.NaN;
    public float axisMin = Float.NaN;
    public float granularity;
    public int labelCount = 6;

    /** Fixed upper end of the axis. */
    public void g(float max) {
        axisMax = max;
    }

    /** Fixed lower end of the axis. */
    public void h(float min) {
        axisMin = min;
    }

    /** Smallest step between labels. */
    public void i(float step) {
        granularity = step;
    }

    public void j(int count) {
        labelCount = count;
    }

    /** Label text for a value, through the formatter when one is set. */
    public String label(float value) {
        return g != null ? g.a(value) : String.valueOf((int) value);
    }
}

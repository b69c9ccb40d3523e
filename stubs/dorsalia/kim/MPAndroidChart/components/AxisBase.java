// Stand-in for the chart library's axis base: range, step, label count, label formatter and flags.
package dorsalia.kim.MPAndroidChart.components;

import dorsalia.kim.MPAndroidChart.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    public ValueFormatter valueFormatter;
    public boolean q = true;
    public boolean r = true;
    public boolean s = true;
    public boolean H = true;
    public float axisMax = Float.NaN;
    public float axisMin = Float.NaN;
    public float granularity;
    public int labelCount = 6;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Fixed upper end of the axis. */
    public void setAxisMaximum(float max) {
        axisMax = max;
    }

    /** Fixed lower end of the axis. */
    public void setAxisMinimum(float min) {
        axisMin = min;
    }

    /** Smallest step between labels. */
    public void setGranularity(float step) {
        granularity = step;
    }

    public void setLabelCount(int count) {
        // Stored as given, unlike MPAndroidChart, which clamps the count to between 2 and 25.
        labelCount = count;
    }

    /** Label text for a value, through the formatter when one is set. */
    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf((int) value);
    }
}

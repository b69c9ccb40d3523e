// Stand-in for the chart library's value formatter: turns an axis or point value into label text.
package dorsalia.kim.MPAndroidChart.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}

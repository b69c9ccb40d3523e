// Stand-in for the chart library's y axis, on the left or right side of the chart.
package dorsalia.kim.MPAndroidChart.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    /**
     * The side is ignored, unlike MPAndroidChart, which keeps it.
     */
    public YAxis(AxisDependency side) {
    }
}

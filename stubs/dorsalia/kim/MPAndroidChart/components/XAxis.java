// Stand-in for the chart library's x axis.
package dorsalia.kim.MPAndroidChart.components;

public class XAxis extends AxisBase {
}

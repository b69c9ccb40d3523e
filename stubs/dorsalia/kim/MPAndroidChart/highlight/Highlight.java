// Stand-in for the chart library's highlight type: the point a selection refers to.
package dorsalia.kim.MPAndroidChart.highlight;

public class Highlight {
}

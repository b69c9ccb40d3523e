// Stand-in for the chart library's description label; only its on/off switch is used.
package dorsalia.kim.MPAndroidChart.components;

/**
 * Holds no text and is never drawn, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}

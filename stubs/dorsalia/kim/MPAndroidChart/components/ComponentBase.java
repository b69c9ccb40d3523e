// Stand-in for the chart library's component base: on/off, typeface, text colour and text size.
package dorsalia.kim.MPAndroidChart.components;

import android.graphics.Typeface;

public class ComponentBase {
    public boolean a = true;
    public Typeface d;
    public int f = 0xFF000000;
    public float textSize = 10f;

    /** Text size in dp. */
    public void a(float size) {
        textSize = size;
    }
}
